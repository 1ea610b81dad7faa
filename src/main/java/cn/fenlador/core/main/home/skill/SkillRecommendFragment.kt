/*
 * Shows a refreshable list of recommended skills and lets one row at a time play an audio sample.
 * initView sizes the placeholder, wires the adapter's click handlers, observes the view model's
 * results and starts the first load, and pull-to-refresh and onReloadData run the same load. A
 * Success replaces the adapter data and removes the empty view, and an Error shows it.
 * selectedPosition is shared by the child-click handler and onDestroyView, which stops playback
 * while a row is selected.
 */
package cn.fenlador.core.main.home.skill

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.fenlador.baselib.baseui.VBBaseFragment
import cn.fenlador.baselib.net.ResultState
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.core.R
import cn.fenlador.core.databinding.FragmentSkillRecommendBinding
import cn.fenlador.core.main.home.data.HomeItem
import cn.fenlador.core.main.home.data.RecommendGroupItem
import cn.fenlador.core.util.AudioPlayer
import cn.fenlador.core.view.SkillAudioView
import com.alibaba.android.arouter.launcher.ARouter

class SkillRecommendFragment : VBBaseFragment<FragmentSkillRecommendBinding>() {
    private val viewModel: SkillRecommendViewModel by viewModels()
    private lateinit var skillRecommendAdapter: SkillRecommendAdapter

    /**
     * Adapter position of the row whose audio was started last, where -1 means no row is playing
     * from this fragment.
     */
    private var selectedPosition = -1

    private fun showEmptyView() {
        // Once removeEmptyView has detached clEmpty its parent is null, so an Error after a
        // Success shows no failure page and leaves the placeholder visible.
        if (binding.clEmpty.parent != null) {
            binding.bgPlaceholder.visibility = View.GONE
            showFailurePage(binding.clEmpty)
        }
    }

    private fun removeEmptyView() {
        // Removal runs 200 ms later on handler, and the parent check stops several queued removals
        // from removing the view twice.
        handler?.postDelayed({
            if (binding.clEmpty.parent != null) {
                binding.clRoot.removeView(binding.clEmpty)
            }
        }, 200)
    }

    override fun initView() {
        // Scales the placeholder from a 375-wide design: a 750 px screen gives density 2.0 and a
        // height of 724 × 2.0 = 1448 px.
        val density: Float = DeviceInfo.getScreenWidth() / 375.0f
        val layoutParams: ViewGroup.LayoutParams = binding.bgPlaceholder.layoutParams
        layoutParams.height = (724 * density).toInt()
        binding.bgPlaceholder.layoutParams = layoutParams

        //适配器
        skillRecommendAdapter = SkillRecommendAdapter(null).apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as HomeItem
                // Type 3 rows are RecommendGroupItem, so only they carry a section to open or play.
                if (item.itemType == 3) {
                    val recommend = (item as RecommendGroupItem).section
                    ARouter.getInstance().build(recommend?.schemeLink).navigation(requireContext())
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.data.get(position) as HomeItem
                if (item.itemType == 3) {
                    if (view.id == R.id.sk_audio) {
                        val sectionSku = (item as RecommendGroupItem).section
                        val audioView = view as SkillAudioView
                        // Shadows the lambda parameter so that stopping can store -1 instead of
                        // the row index in selectedPosition.
                        var position = position
                        if (audioView.isPlaying()) {
                            AudioPlayer.getInstance().setOnCompletionListener(null)
                            AudioPlayer.getInstance().stop()
                            audioView.stopCountdown()
                            position = -1
                        } else {
                            // Rebinds the previously selected row only when a different row was
                            // selected, so tapping the same row again after it finished goes
                            // straight to play.
                            if (selectedPosition >= 0 && selectedPosition != position) {
                                notifyItemChanged(selectedPosition)
                            }
                            AudioPlayer.getInstance().play(sectionSku?.skillAudioUrl)
                            AudioPlayer.getInstance()
                                .setOnCompletionListener(MediaPlayer.OnCompletionListener {
                                    audioView.stopCountdown()
                                })
                            audioView.startCountdown()
                        }
                        // Holds either the tapped row or -1 after a stop.
                        selectedPosition = position
                    }
                }
            }
        }
        binding.rvRecommendSkill.layoutManager = LinearLayoutManager(context)
        binding.rvRecommendSkill.adapter = skillRecommendAdapter

        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadSkillRecommendations()
        }
        // Loading is ignored, and both Success and Error end the refresh animation before the
        // empty view changes.
        viewModel.resultLiveData.observe(this) { resultEvent ->
            if (resultEvent is ResultState.Loading) {
                // loading needs no UI change
            } else if (resultEvent is ResultState.Success) {
                val result = resultEvent.data
                skillRecommendAdapter.setNewData(result)
                binding.refreshLayout.finishRefresh()
                removeEmptyView()
            } else if (resultEvent is ResultState.Error) {
                binding.refreshLayout.finishRefresh()
                showEmptyView()
            }
        }

        viewModel.loadSkillRecommendations()
    }

    override fun onReloadData() {
        viewModel.loadSkillRecommendations()
    }

    override fun onDestroyView() {
        // Playback is stopped only if a row was started here, and the listener is cleared first so
        // it no longer refers to this layout's SkillAudioView.
        if (selectedPosition >= 0) {
            AudioPlayer.getInstance().setOnCompletionListener(null)
            AudioPlayer.getInstance().stop()
            selectedPosition = -1
        }
        super.onDestroyView()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSkillRecommendBinding {
        return FragmentSkillRecommendBinding.inflate(inflater, container, false)
    }
}
