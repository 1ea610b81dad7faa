/*
 * Binds one gift model to a recycled gift-grid row, covering the image, name, price with a fixed
 * leading icon, a selection highlight, a dimmed and flagged look for franchise gifts above the
 * viewer's nobility level, and tag badges. Selection is read from the shared ChatRoomState
 * singleton, imported as ChatRoomProperties, and box gifts and other gifts are checked against
 * different fields. Rows are reused, so every branch sets each view's alpha, start drawable and
 * visibility explicitly, and nothing from the previously bound item stays on screen. Tag badges
 * follow a priority: the limit tag alone, else the weekly-star tag alone, else any mix of the
 * other three.
 */
package cn.fenlador.chatroom.ui.gift

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.gift.ChatRoomGiftModel
import cn.fenlador.chatroom.helper.ChatRoomHelper
import cn.fenlador.chatroom.helper.ChatRoomState as ChatRoomProperties

import com.fenlador.ui.baseadapter.BaseViewHolder
import com.fenlador.ui.baseadapter.provider.ItemProvider

class GiftItemDelegate : ItemProvider<ChatRoomGiftModel> {

    override fun getLayoutId(): Int = R.layout.item_room_gift

    override fun convert(helper: BaseViewHolder, item: ChatRoomGiftModel, position: Int) {
        val ivGift = helper.getView<ImageView>(R.id.ivGift)
        ImageLoader.displayImageNoDefault(ivGift, item.GiftImage)

        // Kept in a variable because the franchise block below swaps its start drawable, while its
        // text is set through helper.
        val txvGiftName = helper.getView<TextView>(R.id.txvGiftName)
        helper.setText2(R.id.txvGiftName, item.GiftName)

        // Row container: its isSelected flag drives the highlight, and setAlpha2 on R.id.llGift
        // dims this same view.
        val llGift = helper.getView<ConstraintLayout>(R.id.llGift)
        val txvGiftPrice = helper.getView<TextView>(R.id.txvGiftPrice)
        // Set on every bind, and relative, so the price flag sits at the start edge in
        // right-to-left layouts too.
        txvGiftPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_gift_price_flag, 0, 0, 0)
        helper.setText2(R.id.txvGiftPrice, item.GiftDiamond)

        // Set before the branch so a non-box row reused from a box row hides the count badge.
        helper.setVisible(R.id.txvBoxGiftCount, item.isBoxGift())
        // 选中状态
        if (item.isBoxGift()) {
            // TextUtils.equals is null-tolerant, so two null ids also count as a match, and "12"
            // against "12" selects the row.
            llGift.isSelected = TextUtils.equals(item.getGiftId(), ChatRoomProperties.getInstance().selectedGiftId)
            helper.setText2(R.id.txvBoxGiftCount, item.BoxGiftCount)
        } else {
            // Non-box gifts compare Id, not getGiftId(), against pendingGiftId, so the two kinds
            // of gift keep separate selections in the shared state.
            llGift.isSelected = TextUtils.equals(item.Id, ChatRoomProperties.getInstance().pendingGiftId)
        }

        // 是否限制
        if (item.isFranchiseGift()) {
            // The comparison is strict: LimitLevelValue 5 with nobility level 5 stays fully
            // opaque, while 6 against 5 drops to 0.6 alpha and shows the limit flag.
            if (item.LimitLevelValue > ChatRoomHelper.getNobilityLevel()) {
                helper.setAlpha2(R.id.llGift, 0.6f)
                txvGiftName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_gift_limit_flag, 0, 0, 0)
            } else {
                helper.setAlpha2(R.id.llGift, 1f)
                txvGiftName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            // This reset is needed because a reused row may still carry the dimmed look from a
            // locked franchise gift.
            helper.setAlpha2(R.id.llGift, 1f)
            txvGiftName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        // 标签
        val ivTagXianding = helper.getView<ImageView>(R.id.ivTagXianding)
        val ivTagZhouxing = helper.getView<ImageView>(R.id.ivTagZhouxing)
        val ivTagJingyan = helper.getView<ImageView>(R.id.ivTagJingyan)
        val ivTagDengji = helper.getView<ImageView>(R.id.ivTagDengji)
        val ivTagQuanfu = helper.getView<ImageView>(R.id.ivTagQuanfu)
        // Once a limit or weekly-star icon is present, the other four tags are hidden, even if
        // their icons are set.
        if (!TextUtils.isEmpty(item.TagIconLimit)) { // 限定
            ivTagXianding.visibility = View.VISIBLE
            ImageLoader.displayImageNoDefault(ivTagXianding, item.TagIconLimit)
            ivTagJingyan.visibility = View.GONE
            ivTagDengji.visibility = View.GONE
            ivTagQuanfu.visibility = View.GONE
            ivTagZhouxing.visibility = View.GONE
        } else if (!TextUtils.isEmpty(item.TagIconWeeklyStar)) { // 周星礼物
            ivTagZhouxing.visibility = View.VISIBLE
            ImageLoader.displayImageNoDefault(ivTagZhouxing, item.TagIconWeeklyStar)
            ivTagJingyan.visibility = View.GONE
            ivTagDengji.visibility = View.GONE
            ivTagQuanfu.visibility = View.GONE
            ivTagXianding.visibility = View.GONE
        } else {
            // Only this branch lets the exp, VIP-level and full-server tags show, each on its own,
            // so zero to three of them can appear.
            ivTagXianding.visibility = View.GONE
            ivTagZhouxing.visibility = View.GONE

            if (!TextUtils.isEmpty(item.TagIconExp)) { // 经验
                ivTagJingyan.visibility = View.VISIBLE
                ImageLoader.displayImageNoDefault(ivTagJingyan, item.TagIconExp)
            } else {
                ivTagJingyan.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(item.TagIconVipLevel)) { // 等级
                ivTagDengji.visibility = View.VISIBLE
                ImageLoader.displayImageNoDefault(ivTagDengji, item.TagIconVipLevel)
            } else {
                ivTagDengji.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(item.TagIconFullServer)) { // 全服
                ivTagQuanfu.visibility = View.VISIBLE
                ImageLoader.displayImageNoDefault(ivTagQuanfu, item.TagIconFullServer)
            } else {
                ivTagQuanfu.visibility = View.GONE
            }
        }
    }
}
