/*
 * Draws one podium slot, inflated from item_rank_top, for either a ranking entry or a guard entry.
 * Both bind methods fill in the name and amount, then use the index to choose the sizes,
 * background, mask, name color and avatar. Index 0 gets a 62dp avatar in a 120dp background, and
 * indexes 1 and 2 get a 50dp avatar in a 102dp background. Any other index leaves the sizes,
 * images and color untouched and loads no avatar. Each bind also sets a click on cl_root that
 * opens /user/homepage through ARouter with the entry's user id.
 */
package cn.fenlador.chatroom.ui.ranklist

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ColorUtils
import cn.fenlador.baselib.utils.DeviceInfo
import cn.fenlador.chatroom.R
import cn.fenlador.chatroom.entity.ChatRoomRankModel
import cn.fenlador.chatroom.entity.GuardItem
import cn.fenlador.chatroom.util.ChatRoomImageLoader
import com.alibaba.android.arouter.launcher.ARouter
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.item_rank_top.view.*

class RankTopItemView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_rank_top, this)
    }

    // A null model returns at once, so the slot keeps whatever it showed before.
    fun bindRankModel(model: ChatRoomRankModel?, index: Int) {
        model ?: return
        txv_name.text = model.NickName
        // Mysterious entries hide the age badge. The else branch makes it visible again, because
        // an earlier bind or bindGuardItem may have hidden it.
        if (model.isMysterious()) {
            view_age.visibility = View.GONE
        } else {
            view_age.visibility = View.VISIBLE
            view_age.initializeData(model.Gender, model.Birthday, model.VipConfig?.vipIconList)
        }
        // Shows Charm and falls back to Consume when Charm is null or empty. For example, Charm ""
        // with Consume "120" shows 120.
        if (model.Charm.isNullOrEmpty())
            txv_count.text = model.Consume
        else
            txv_count.text = model.Charm
        // These layout params are changed in place. The sizes below are converted from dp, so they
        // scale with screen density.
        val avatarParams = iv_avatar.layoutParams
        val bgParams = iv_avatar_bg.layoutParams
        val avatarSize = DeviceInfo.dp2px(50f)
        val firstAvatarSize = DeviceInfo.dp2px(62f)
        val bgSize = DeviceInfo.dp2px(102f)
        val firstBgSize = DeviceInfo.dp2px(120f)
        // Only the three podium indexes are handled. The avatar is loaded inside each branch, so
        // any other index makes no avatar request.
        when (index) {
            0 -> {
                avatarParams.width = firstAvatarSize
                avatarParams.height = firstAvatarSize
                bgParams.width = firstBgSize
                bgParams.height = firstBgSize
                iv_avatar_bg.setImageResource(R.drawable.bg_rank_avatar_1)
                iv_avatar_mask.setImageResource(R.drawable.mask_rank_avatar_1)
                txv_name.setTextColor(ColorUtils.parseColor("#FFFFC104"))
                ChatRoomImageLoader.displaySmallCircleImage(model.Avatar, iv_avatar)
            }
            1 -> {
                avatarParams.width = avatarSize
                avatarParams.height = avatarSize
                bgParams.width = bgSize
                bgParams.height = bgSize
                iv_avatar_bg.setImageResource(R.drawable.bg_rank_avatar_2)
                iv_avatar_mask.setImageResource(R.drawable.mask_rank_avatar_2)
                txv_name.setTextColor(ColorUtils.parseColor("#FF00C8FF"))
                ChatRoomImageLoader.displaySmallCircleImage(model.Avatar, iv_avatar)
            }
            2 -> {
                avatarParams.width = avatarSize
                avatarParams.height = avatarSize
                bgParams.width = bgSize
                bgParams.height = bgSize
                iv_avatar_bg.setImageResource(R.drawable.bg_rank_avatar_3)
                iv_avatar_mask.setImageResource(R.drawable.mask_rank_avatar_3)
                txv_name.setTextColor(ColorUtils.parseColor("#FFFF5F53"))
                ChatRoomImageLoader.displaySmallCircleImage(model.Avatar, iv_avatar)
            }
        }
        // The listener captures this model, and a later bind replaces it. An empty UserId makes
        // the click do nothing instead of navigating.
        cl_root.setOnClickListener {
            if (TextUtils.isEmpty(model.UserId)) return@setOnClickListener
            ARouter.getInstance()
                    .build("/user/homepage")
                    .withString("userId", model.UserId)
                    .navigation(context)
        }
    }

    // Guard entries always hide the age badge and show the level icon loaded from LevelIcon. The
    // sizes, images and colors follow the same index rules as bindRankModel.
    fun bindGuardItem(guardItem: GuardItem?, index: Int) {
        guardItem ?: return
        txv_name.text = guardItem.GuardUserNickname
        view_age.visibility = View.GONE
        txv_count.text = guardItem.GuardUserValue
        iv_icon.visibility = View.VISIBLE
        ImageLoader.displayImageNoDefault(iv_icon, guardItem.LevelIcon)
        val avatarParams = iv_avatar.layoutParams
        val bgParams = iv_avatar_bg.layoutParams
        val avatarSize = DeviceInfo.dp2px(50f)
        val firstAvatarSize = DeviceInfo.dp2px(62f)
        val bgSize = DeviceInfo.dp2px(102f)
        val firstBgSize = DeviceInfo.dp2px(120f)
        val avatar = guardItem.GuardUserAvatar
        when (index) {
            0 -> {
                avatarParams.width = firstAvatarSize
                avatarParams.height = firstAvatarSize
                bgParams.width = firstBgSize
                bgParams.height = firstBgSize
                iv_avatar_bg.setImageResource(R.drawable.bg_rank_avatar_1)
                iv_avatar_mask.setImageResource(R.drawable.mask_rank_avatar_1)
                txv_name.setTextColor(ColorUtils.parseColor("#FFFFC104"))
                ChatRoomImageLoader.displaySmallCircleImage(avatar, iv_avatar)
            }
            1 -> {
                avatarParams.width = avatarSize
                avatarParams.height = avatarSize
                bgParams.width = bgSize
                bgParams.height = bgSize
                iv_avatar_bg.setImageResource(R.drawable.bg_rank_avatar_2)
                iv_avatar_mask.setImageResource(R.drawable.mask_rank_avatar_2)
                txv_name.setTextColor(ColorUtils.parseColor("#FF00C8FF"))
                ChatRoomImageLoader.displaySmallCircleImage(avatar, iv_avatar)
            }
            2 -> {
                avatarParams.width = avatarSize
                avatarParams.height = avatarSize
                bgParams.width = bgSize
                bgParams.height = bgSize
                iv_avatar_bg.setImageResource(R.drawable.bg_rank_avatar_3)
                iv_avatar_mask.setImageResource(R.drawable.mask_rank_avatar_3)
                txv_name.setTextColor(ColorUtils.parseColor("#FFFF5F53"))
                ChatRoomImageLoader.displaySmallCircleImage(avatar, iv_avatar)
            }
        }
        // Passes GuardUserId as userId to the same homepage route used for ranking entries.
        cl_root.setOnClickListener {
            ARouter.getInstance()
                    .build("/user/homepage")
                    .withString("userId", guardItem.GuardUserId)
                    .navigation(context)
        }
    }
}
