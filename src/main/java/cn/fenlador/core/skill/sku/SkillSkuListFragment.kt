/*
 * Shows a paged list of SKUs for one skill, with sort, gender and filter popups above it and audio
 * previews inside the rows. The fragment passes each user choice to SkillSkuViewModel, whose
 * property setters reload the list. It observes skuListLiveData and either replaces or appends
 * adapter data, depending on the view model's isRefreshing flag. Pull-to-refresh and load-more go
 * through the same view model. One shared AudioPlayer plays the previews, and selectedPosition
 * tracks which row is playing so the previous row can be redrawn when another starts.
 */
package cn.fenlador.core.skill.sku

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.fenlador.baselib.baseui.VBBaseFragment
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.core.R
import cn.fenlador.core.databinding.FragmentSkillSkuListBinding
import cn.fenlador.core.entity.home.HomeSkillSkuModel
import cn.fenlador.core.util.AudioPlayer
import cn.fenlador.core.view.SkillAudioView
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 技能-SKU列表
 */
class SkillSkuListFragment : VBBaseFragment<FragmentSkillSkuListBinding>() {

    /**
     * Filled from the arguments key "skillId" in parseIntent and copied into the view model in
     * initView; it stays empty when the argument is absent.
     */
    private var skillId: String = ""

    private lateinit var viewModel: SkillSkuViewModel

    private var adapter: SkillSkuAdapter? = null

    /**
     * Adapter index of the row whose audio preview is playing, or -1 when none is; used to redraw
     * the old row when a different one starts.
     */
    private var selectedPosition: Int = -1

    /**
     * Only takes effect after adapter has been created, because the safe call does nothing while
     * adapter is null; the view is inflated without a parent.
     */
    private fun showEmptyView() {
        val emptyView =
            LayoutInflater.from(requireContext()).inflate(R.layout.layout_simple_img_empty, null)
        adapter?.emptyView = emptyView
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentSkillSkuListBinding {
        return FragmentSkillSkuListBinding.inflate(inflater, parent, false)
    }

    override fun parseIntent(intent: Bundle?) {
        skillId = intent?.getString("skillId") ?: ""
    }

    override fun initView() {
        // Relies on parseIntent having already set skillId; the view model gets a copy, so later
        // changes to the fragment field do not reach it.
        viewModel = ViewModelProvider(this).get(SkillSkuViewModel::class.java).apply {
            skillId = this@SkillSkuListFragment.skillId
        }

        // Each tap builds a new popup seeded with the current view model value, highlights this
        // tab, and removes the highlight in onDismiss. Assigning sortType reloads the list only
        // when the type differs, because the view model setter ignores equal values.
        binding.llSort.setOnClickListener {
            val txvView = binding.txvSort
            val ivView = binding.ivSort
            updateFilterState(true, txvView, ivView)
            SkillSortPopWindow(requireActivity())
                .apply {
                    setSortType(viewModel.sortType)
                    setListener(object : SkuEditListener {
                        override fun onSkuEditConfirmed(type: String, name: String) {
                            viewModel.sortType = type
                            binding.txvSort.text = name
                        }

                        override fun onDismiss() {
                            updateFilterState(false, binding.txvSort, binding.ivSort)
                        }

                    })
                }.setAnimation(R.style.pop_animation)
                .show(binding.llFilter)
        }

        // Same pattern as the sort tab; setting genderType reloads the list through its setter
        // when the value changes.
        binding.llGender.setOnClickListener {
            val txvView = binding.txvGender
            val ivView = binding.ivGender
            updateFilterState(true, txvView, ivView)
            SkillGenderPopWindow(requireActivity())
                .apply {
                    setGenderFilter(viewModel.genderType)
                    setListener(object : SkuInputListener {
                        override fun onSkuInputConfirmed(type: String, name: String) {
                            viewModel.genderType = type
                            binding.txvGender.text = name
                        }

                        override fun onDismiss() {
                            updateFilterState(false, binding.txvGender, binding.ivGender)
                        }

                    })
                }.setAnimation(R.style.pop_animation)
                .show(binding.llFilter)
        }

        // The picked and cleared callbacks write different view model properties, filterType and
        // levelType, and each reloads the list when its value changes. setData receives the level
        // names from loadSkillLevels, so the popup can show an empty list if that request has not
        // finished.
        binding.llFilterSub.setOnClickListener {
            val txvView = binding.txvFilter
            val ivView = binding.ivFilter
            updateFilterState(true, txvView, ivView)
            FilterPopWindow(requireActivity())
                .apply {
                    setData(viewModel.filterItems, viewModel.isDefaultFilter)
                    setListener(object : SkuPickerListener {
                        override fun onSkuPicked(type: String) {
                            viewModel.filterType = type
                        }

                        override fun onSkuCleared(type: String) {
                            viewModel.levelType = type
                        }

                        override fun onDismiss() {
                            updateFilterState(false, binding.txvFilter, binding.ivFilter)
                        }

                    })
                }.setAnimation(R.style.pop_animation)
                .show(binding.llFilter)
        }

        //刷新、加载更多事件
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                viewModel.loadMore()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                viewModel.refresh()
            }
        })

        // 列表适配器
        adapter = SkillSkuAdapter(null)
        // The cast assumes every adapter data element is a HomeSkillSkuModel; the tapped row opens
        // the detail route with its UserSkillId.
        adapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                val itemData = adapter!!.data[position] as HomeSkillSkuModel
                ARouter.getInstance()
                    .build("/skill/detail")
                    .withString("userSkillId", itemData.UserSkillId)
                    .navigation(requireContext())
            }
        // Toggles the preview for the tapped row. Example: row 2 is playing and row 5 is tapped,
        // so row 2 is redrawn through notifyItemChanged, row 5 starts and selectedPosition becomes
        // 5. Tapping row 5 again stops playback and resets selectedPosition to -1.
        adapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, pos ->
            if (view.id == R.id.sk_audio) {
                var position = pos
                val item = adapter.data[position] as HomeSkillSkuModel
                val skillAudioView = view as SkillAudioView
                if (skillAudioView.isPlaying()) {
                    // The completion listener is detached first, because it holds this row's view.
                    AudioPlayer.getInstance().setOnCompletionListener(null)
                    AudioPlayer.getInstance().stop()
                    skillAudioView.stopCountdown()
                    position = -1
                } else {
                    if (selectedPosition >= 0 && selectedPosition != position) {
                        // The lambda's adapter parameter shadows the field, so the field needs the
                        // qualified reference.
                        this@SkillSkuListFragment.adapter?.notifyItemChanged(selectedPosition)
                    }
                    AudioPlayer.getInstance().play(item.SkillAudioUrl)
                    // When playback finishes, this row's countdown is stopped.
                    AudioPlayer.getInstance().setOnCompletionListener {
                        skillAudioView.stopCountdown()
                    }
                    skillAudioView.startCountdown()
                }
                selectedPosition = position
            }
        }
        binding.rvSkillSku.adapter = adapter

        // isRefreshing is read when the result arrives, so results are replaced after refresh and
        // appended after loadMore. The first load also replaces, because the view model starts
        // with isRefresh set to true. A refresh stops any playing preview because its rows are
        // about to be replaced.
        viewModel.skuListLiveData.observe(viewLifecycleOwner, Observer { list ->
            if (viewModel.isRefreshing) {
                AudioPlayer.getInstance().stop()
                binding.refreshLayout.finishRefresh()
                adapter?.setNewData(list)
            } else {
                binding.refreshLayout.finishLoadMore()
                // A null list on load-more appends nothing but still ends the load-more indicator.
                list?.let { adapter?.addData(it) }
            }
        })

        showEmptyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected fields are set before the base class's
        // creation code runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onFragmentFirstVisible() {
        // Loads the first page and the level options; both requests send the skillId held by the
        // view model.
        viewModel.loadSkuList()
        viewModel.loadSkillLevels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the completion listener, which references a row view of this hierarchy, and
        // stops playback so audio does not continue after the view is gone.
        AudioPlayer.getInstance().setOnCompletionListener(null)
        AudioPlayer.getInstance().stop()
    }

    /**
     * Opening shows vPopBg and fades it from alpha 0 to 1. Closing sets alpha back to 0 at once,
     * so the next opening fades in again. Only the passed tab's text and arrow change color.
     */
    private fun updateFilterState(isSelected: Boolean, txvView: TextView, ivView: ImageView) {
        if (isSelected) {
            binding.vPopBg.apply {
                visibility = View.VISIBLE
                animate().alpha(1f).start()
            }
            txvView.setTextColor(ResourceUtils.getColor(R.color.colorAccent))
            ivView.setImageResource(R.drawable.ic_round_arrow_drop_down_24_accent)
        } else {
            binding.vPopBg.apply {
                alpha = 0f
                visibility = View.GONE
            }
            txvView.setTextColor(ResourceUtils.getColor(R.color.color_222222))
            ivView.setImageResource(R.drawable.ic_round_arrow_drop_down_24)
        }
    }

    companion object Factory {

        /**
         * Stores skillId under the same key that parseIntent reads.
         */
        fun newInstance(skillId: String): SkillSkuListFragment {
            return SkillSkuListFragment().apply {
                arguments = Bundle().apply {
                    putString("skillId", skillId)
                }
            }
        }
    }

}
