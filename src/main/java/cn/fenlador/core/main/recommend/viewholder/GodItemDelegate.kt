/*
 * Shows a titled grid of skill users with a "more" button, and plays audio previews through the
 * shared AudioPlayer. selectedPosition and selectedAdapter belong to this delegate instance, so
 * they are shared by every group it binds, and they record which row was started last. Tapping a
 * playing audio view stops the player and clears that record. Tapping one that is not playing asks
 * the row started before to rebind, then starts the new clip and its countdown. Rebinding a
 * recycled row only replaces its data.
 */
package cn.fenlador.core.main.recommend.viewholder

import android.media.MediaPlayer
import android.view.View
import cn.fenlador.core.R
import cn.fenlador.core.main.recommend.data.SkillUserModel
import cn.fenlador.core.main.recommend.item.GodItem
import cn.fenlador.core.util.AudioPlayer
import cn.fenlador.core.view.SkillAudioView
import com.alibaba.android.arouter.launcher.ARouter
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider
import kotlinx.android.synthetic.main.item_recommend_god_grid.view.*

class GodItemDelegate : ItemProvider<GodItem> {

    // The index, within selectedAdapter, of the row whose clip was started last. A value of -1
    // means none, or that playback was stopped by a tap.
    private var selectedPosition = -1
    // Adapter of the god group that holds selectedPosition.
    private var selectedAdapter: RecommendGodAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.item_recommend_god_grid
    }

    override fun convert(holder: BaseViewHolder, item: GodItem, position: Int) {
        val rvAdapter: RecommendGodAdapter

        holder.itemView.txv_group_title.text = item.groupName
        holder.itemView.btn_menu.text = item.moreText
        holder.itemView.btn_menu.setOnClickListener {
            if (item.moreScheme.isNullOrEmpty()) return@setOnClickListener
            ARouter.getInstance().build(item.moreScheme).navigation()
        }

        if (holder.itemView.rv_god.adapter == null) {
            rvAdapter = RecommendGodAdapter(item.godList)
            holder.itemView.rv_god.adapter = rvAdapter
            rvAdapter.setOnItemClickListener(GodItemClickListener)
            // The child-click handler is registered once per inner adapter and captures that
            // group's rvAdapter. This lets the check below tell a row in another group apart from
            // a row at the same index in this group.
            rvAdapter.setOnItemChildClickListener {
                adapter, view, position ->
                if (view.id == R.id.sk_audio) {
                    val godModel = adapter.data[position] as SkillUserModel
                    val skillAudioView = view as SkillAudioView
                    if (skillAudioView.isPlaying()) {
                        // The completion listener is cleared before stopping, so the old callback
                        // no longer points at this view. Then the player is stopped, the countdown
                        // is reset and the selection is cleared.
                        AudioPlayer.getInstance().setOnCompletionListener(null)
                        AudioPlayer.getInstance().stop()
                        skillAudioView.stopCountdown()
                        this.selectedPosition = -1
                    } else {
                        // Example: row 2 of group A is selected and the user taps row 4 of group
                        // B. Since 2 ≥ 0 and the adapters differ, group A's row 2 is told to
                        // rebind. If the user taps the same row of the same adapter again after
                        // its clip has finished, no rebind is requested.
                        if (selectedPosition >= 0 && (selectedAdapter !== rvAdapter || this.selectedPosition != position)) {
                            selectedAdapter?.notifyItemChanged(selectedPosition)
                        }
                        AudioPlayer.getInstance().play(godModel.skillAudioUrl)
                        // When the clip completes, only the countdown is stopped. selectedPosition
                        // stays set, so the next tap on another row still rebinds this one.
                        AudioPlayer.getInstance().setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                            override fun onCompletion(mp: MediaPlayer?) {
                                skillAudioView.stopCountdown()
                            }
                        })
                        skillAudioView.startCountdown()
                        this.selectedPosition = position
                        this.selectedAdapter = rvAdapter
                    }
                }
            }
        } else {
            rvAdapter = holder.itemView.rv_god.adapter as RecommendGodAdapter
            rvAdapter.setNewData(item.godList)
        }

    }

    private object GodItemClickListener : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(p0: BaseQuickAdapter<Any, BaseViewHolder>?, p1: View?, p2: Int) {
            // Taps outside the adapter's data and users whose scheme link is null or empty are
            // ignored.
            if (p2 < 0 || p0!!.data.size <= p2) return
            val godModel = p0.data[p2] as SkillUserModel
            val link = godModel.schemeLink
            if (link.isNullOrEmpty()) return
            ARouter.getInstance().build(link).navigation()
        }

    }

}
