/*
 * Binds TimelineComment items to item_timeline_comment rows. Each row gets an avatar, a name, a
 * colored content line built with SpanUtils, the time, and a praise button. It also shows a
 * preview of at most two sub-replies and a "more" button when the total exceeds that preview.
 * toSubReplyId is read during binding to decide whether the reply-target prefix appears. Five
 * child views are registered for the adapter's child-click callback.
 */
package com.fenlador.timeline.detail.comment

import android.text.TextUtils
import android.view.View

import cn.fenlador.baselib.imageload.ImageLoader
import cn.fenlador.baselib.utils.ResourceUtils
import cn.fenlador.baselib.utils.SpanUtils

import com.fenlador.timeline.R
import com.fenlador.timeline.data.TimelineComment
import com.fenlador.ui.baseadapter.BaseQuickAdapter
import com.fenlador.ui.baseadapter.BaseViewHolder
import kotlinx.android.synthetic.main.item_timeline_comment.view.*

class TimelineCommentAdapter(list: MutableList<TimelineComment>?) : BaseQuickAdapter<TimelineComment, BaseViewHolder>(R.layout.item_timeline_comment, list) {
    // Starts empty. An item whose ToSubReplyId equals this value skips the reply-target prefix.
    // Changing it does not rebind existing rows.
    private var toSubReplyId = ""

    fun setToSubReplyId(id: String) {
        toSubReplyId = id
    }

    override fun convert(helper: BaseViewHolder, item: TimelineComment) {
        ImageLoader.displaySmallCircleImage(helper.itemView.iv_avatar, item.ReplierAvatar)
        helper.itemView.txv_name.text = item.ReplierName
        val builder = SpanUtils()
        // 还需判断是回复主评论人，还是回复楼中楼的人
        if (!item.ToReplierName.isNullOrEmpty() && !TextUtils.equals(toSubReplyId, item.ToSubReplyId)) {
            builder.append("回复")
                    .setForegroundColor(ResourceUtils.getColor(R.color.color_999999))
            builder.appendSpace(ResourceUtils.getDimension(R.dimen.dp_4))
            builder.append("${item.ToReplierName!!}：")
                    .setForegroundColor(ResourceUtils.getColor(R.color.color_222222))
        }
        // ReplyContent must be non-null here, because of the !! assertion.
        builder.append(item.ReplyContent!!)
                .setForegroundColor(ResourceUtils.getColor(R.color.color_666666))
        // The trailing dp_4 space is appended after the content in every row.
        builder.appendSpace(ResourceUtils.getDimension(R.dimen.dp_4))
        helper.itemView.txv_content.text = builder.create()

        helper.itemView.txv_time.text = item.CreateTimeStr
        if (item.isPraised) {
            helper.itemView.btn_star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_star_comment_active, 0, 0, 0)
            helper.itemView.btn_star.setTextColor(ResourceUtils.getColor(R.color.color_FF5B49))
        } else {
            helper.itemView.btn_star.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_star_comment, 0, 0, 0)
            helper.itemView.btn_star.setTextColor(ResourceUtils.getColor(R.color.color_999999))
        }
        helper.itemView.btn_star.text = item.PraisedCount

        // It is hidden first so a recycled view does not keep the sub-reply block from a previous
        // item.
        helper.itemView.cl_sub.visibility = View.GONE
        val subReplyList = item.SubReplyList
        if (!subReplyList.isNullOrEmpty()) {
            helper.itemView.cl_sub.visibility = View.VISIBLE
            helper.itemView.txv_content_sub.text = buildSubReplyText(subReplyList[0])
            if (subReplyList.size > 1) {
                helper.itemView.txv_content_sub1.visibility = View.VISIBLE
                helper.itemView.txv_content_sub1.text = buildSubReplyText(subReplyList[1])
            } else {
                helper.itemView.txv_content_sub1.visibility = View.GONE
            }
            // With subReplyCountInt 5 and two previewed replies, the button shows SubReplyCount.
            // With 2 and 2, it is hidden.
            if (item.subReplyCountInt > subReplyList.size) {
                helper.itemView.btn_more.text = ResourceUtils.getString(R.string.timeline_replay_tip, item.SubReplyCount)
                helper.itemView.btn_more.visibility = View.VISIBLE
            } else {
                helper.itemView.btn_more.visibility = View.GONE
            }
        }
        // These listeners are re-registered on every bind.
        helper.addOnClickListener(R.id.iv_avatar)
        helper.addOnClickListener(R.id.btn_more)
        helper.addOnClickListener(R.id.cl_sub)
        helper.addOnClickListener(R.id.cl_root)
        helper.addOnClickListener(R.id.btn_star)
    }

    // Builds "ReplierName reply ToReplierName：content", with dp_4 gaps between segments. A null
    // ReplierName becomes empty, while ToReplierName and ReplyContent must be non-null.
    private fun buildSubReplyText(comment: TimelineComment): CharSequence {
        val builder = SpanUtils()
        builder.append(comment.ReplierName
                ?: "").setForegroundColor(ResourceUtils.getColor(R.color.color_222222))
        builder.appendSpace(ResourceUtils.getDimension(R.dimen.dp_4))
        builder.append("回复")
                .setForegroundColor(ResourceUtils.getColor(R.color.color_999999))
        builder.appendSpace(ResourceUtils.getDimension(R.dimen.dp_4))
        builder.append("${comment.ToReplierName!!}：")
                .setForegroundColor(ResourceUtils.getColor(R.color.color_222222))
        builder.appendSpace(ResourceUtils.getDimension(R.dimen.dp_4))
        builder.append(comment.ReplyContent!!)
                .setForegroundColor(ResourceUtils.getColor(R.color.color_666666))
        return builder.create()
    }
}
