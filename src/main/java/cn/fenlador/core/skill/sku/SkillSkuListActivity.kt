/*
 * Shows a paged list of skill SKUs for one skill id, with sort, gender and filter popups that
 * write their choices into a shared SkillSkuViewModel. ARouter injects the route extras in
 * onCreate, and initView then builds the view model, wires the popups, refresh layout and adapter,
 * and starts the first loads. Pull-to-refresh and load-more are handed to the view model, whose
 * skuListLiveData either replaces or appends adapter rows depending on its isRefreshing flag.
 * Audio previews play through the AudioPlayer singleton, and selectedAudioPosition tracks which
 * row's countdown is currently running.
 */
package cn.fenlador.core.skill.sku

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.fenlador.baselib.baseui.BaseActivity
import cn.fenlador.baselib.baseui.toolbar.ToolbarWrapper
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.entity.home.HomeSkillSkuModel
import cn.fenlador.core.util.AudioPlayer
import cn.fenlador.core.view.SkillAudioView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_skill_sku_list.*

@Route(path = "/skill/skulist/old")
class SkillSkuListActivity: BaseActivity() {

    // Filled by ARouter.inject from the "skillName" extra and shown as the centered toolbar title;
    // stays null if the caller did not pass it.
    @Autowired(name = "skillName") @JvmField var mSkillName: String? = null
    // Filled from the "skillId" extra and copied into the view model in initView before
    // loadSkuList runs; keeps the empty default if the extra is absent.
    @Autowired(name = "skillId") @JvmField var mSkillId: String = ""

    private lateinit var viewModel: SkillSkuViewModel
    private var skillSkuAdapter: SkillSkuAdapter? = null

    // Adapter position of the row whose audio preview is playing, or -1 when none is; the
    // child-click handler reads it to reset the old row when a different row starts.
    private var selectedAudioPosition = -1

    override fun getLayoutResId(): Int {
        return R.layout.activity_skill_sku_list
    }

    override fun initToolbar() {
        ToolbarWrapper
            .wrapper(this)
            .centerTitle(mSkillName)
            .showNavIcon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so the route fields already hold their values
        // when the base class setup runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The view model is scoped to this activity, so the popups, refresh callbacks and list
        // observer below all share the same filter and paging state.
        viewModel = ViewModelProvider(this).get(SkillSkuViewModel::class.java)
        viewModel.skillId = mSkillId

        // 排序 过滤器pw
        findViewById<LinearLayout>(R.id.ll_sort).setOnClickListener {

            // Highlights the tab and shows the dim background while the popup is open; the popup's
            // onDismiss reverses this, so every open is paired with a close.
            updateFilterState(true, txv_sort, iv_sort)

            val pw = SkillSortPopWindow(this)
            // Preselects the current sort so the popup reflects the previous choice.
            pw.setSortType(viewModel.sortType)
            pw.setListener(object : SkuEditListener {
                override fun onSkuEditConfirmed(type: String, name: String) {
                    viewModel.sortType = type
                    txv_sort.text = name
                }

                override fun onDismiss() {
                    updateFilterState(false, txv_sort, iv_sort)
                }
            })
            // Every popup is anchored to the filter bar and uses the same animation style.
            pw.setAnimation(R.style.pop_animation).show(ll_filter)
        }

        // 性别 过滤器pw
        findViewById<LinearLayout>(R.id.ll_gender).setOnClickListener {

            updateFilterState(true, txv_gender, iv_gender)

            val pw = SkillGenderPopWindow(this)
            pw.setGenderFilter(viewModel.genderType)
            pw.setListener(object : SkuInputListener {
                override fun onSkuInputConfirmed(type: String, name: String) {
                    viewModel.genderType = type
                    txv_gender.text = name
                }

                override fun onDismiss() {
                    updateFilterState(false, txv_gender, iv_gender)
                }
            })
            pw.setAnimation(R.style.pop_animation).show(ll_filter)
        }

        // 筛选 过滤器pw
        findViewById<LinearLayout>(R.id.ll_filter_sub).setOnClickListener {

            updateFilterState(true, txv_filter, iv_filter)

            val pw = FilterPopWindow(this)
            pw.setData(viewModel.filterItems, viewModel.isDefaultFilter)
            pw.setListener(object : SkuPickerListener {
                override fun onSkuPicked(type: String) {
                    viewModel.filterType = type
                }

                override fun onSkuCleared(type: String) {
                    viewModel.levelType = type
                }

                override fun onDismiss() {
                    updateFilterState(false, txv_filter, iv_filter)
                }
            })
            pw.setAnimation(R.style.pop_animation).show(ll_filter)
        }

        // 下拉刷新
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }
        })

        // Starts with no data; rows arrive only through the skuListLiveData observer.
        skillSkuAdapter = SkillSkuAdapter(null)
        skillSkuAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                // Assumes every adapter item is a HomeSkillSkuModel; its UserSkillId is passed to
                // the detail route.
                val model = skillSkuAdapter!!.data[position] as HomeSkillSkuModel
                ARouter.getInstance()
                    .build("/skill/detail")
                    .withString("userSkillId", model.UserSkillId)
                    .navigation(this@SkillSkuListActivity)
            }
        })
        skillSkuAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Only taps on the audio view are handled; other child views are ignored.
                if (view.id == R.id.sk_audio) {
                    val model = adapter.data[position] as HomeSkillSkuModel
                    val audioView = view as SkillAudioView

                    // Detaches the completion listener before stopping, so no callback bound to
                    // this row fires after the stop.
                    val stopAudio = fun() {
                        AudioPlayer.getInstance().apply {
                            setOnCompletionListener(null)
                            stop()
                        }

                        audioView.stopCountdown()
                    }

                    // Tapping a row that is already playing stops it and clears the selection;
                    // otherwise playback starts on this row.
                    if (audioView.isPlaying()) {
                        stopAudio()
                        selectedAudioPosition = -1
                    } else {
                        // reset the item that was playing before
                        if (selectedAudioPosition >= 0 && selectedAudioPosition != position) {
                            skillSkuAdapter?.notifyItemChanged(selectedAudioPosition)
                        }
                        selectedAudioPosition = position
                        AudioPlayer.getInstance().apply {
                            play(model.SkillAudioUrl)
                            // When the clip ends on its own, only this row's countdown is stopped;
                            // selectedAudioPosition keeps its value.
                            setOnCompletionListener(MediaPlayer.OnCompletionListener {
                                audioView.stopCountdown()
                            })
                        }

                        audioView.startCountdown()
                    }
                }
            }
        })
        rvSkillSku.adapter = skillSkuAdapter
        viewModel.skuListLiveData.observe(this, object : Observer<List<HomeSkillSkuModel>> {
            override fun onChanged(list: List<HomeSkillSkuModel>) {
                // On refresh, playback is stopped and the adapter data is replaced, because the
                // old rows are discarded. Otherwise the page is appended. Each branch closes its
                // own spinner.
                if (viewModel.isRefreshing) {
                    AudioPlayer.getInstance().stop()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    skillSkuAdapter?.setNewData(list)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    list?.let { skillSkuAdapter?.addData(it) }
                }
            }
        })

        // Must run after the adapter is created, because initEmptyView attaches the empty layout
        // to skillSkuAdapter.
        initEmptyView()
        viewModel.loadSkuList()
        viewModel.loadSkillLevels()
    }

    // Stops the shared player when the window detaches, so audio does not keep playing after the
    // screen is gone.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AudioPlayer.getInstance().stop()
    }

    private fun initEmptyView() {
        val layout =
            LayoutInflater.from(this).inflate(R.layout.layout_simple_img_empty, null)
        skillSkuAdapter?.setEmptyView(layout)

    }

    private fun updateFilterState(select: Boolean, textView: TextView, imageView: ImageView) {
        if (select) {
            // Makes the overlay visible first and then fades it to full opacity.
            v_pop_bg.visibility = View.VISIBLE
            v_pop_bg.animate().alpha(1f).start()
            textView.setTextColor(ResourceUtils.getColor(R.color.colorAccent))
            imageView.setImageResource(R.drawable.ic_round_arrow_drop_down_24_accent)
        } else {
            // Hiding resets alpha to 0 right away, so the next fade-in starts from transparent
            // instead of jumping.
            v_pop_bg.alpha = 0f
            v_pop_bg.visibility = View.GONE
            textView.setTextColor(ResourceUtils.getColor(R.color.color_222222))
            imageView.setImageResource(R.drawable.ic_round_arrow_drop_down_24)
        }
    }

    companion object {
        fun start(context: Context, skillName: String, skillId: String) {
            ARouter.getInstance()
                .build("/skill/skulist")
                .withString("skillName", skillName)
                .withString("skillId", skillId)
                .navigation(context)
        }
    }
}
