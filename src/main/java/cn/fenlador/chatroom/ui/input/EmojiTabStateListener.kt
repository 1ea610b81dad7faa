/*
 * Marks a tab as selected by giving its frame a rounded white background, and clears it with
 * resource 0 on deselect. The scroll-progress callbacks onLeave and onEnter do nothing.
 */
package cn.fenlador.chatroom.ui.input

import android.widget.FrameLayout
import cn.fenlador.chatroom.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class EmojiTabStateListener(private val layout: FrameLayout) : CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    override fun onDeselected(index: Int, totalCount: Int) {
        layout.setBackgroundResource(0)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        layout.setBackgroundResource(R.drawable.common_round4_white)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }


}
