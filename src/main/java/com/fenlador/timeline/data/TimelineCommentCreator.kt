/*
 * Rebuilds a TimelineComment, including its nested replies, from the layout that
 * TimelineComment.writeToParcel produces, and newArray returns a null-filled array.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

class TimelineCommentCreator : Parcelable.Creator<TimelineComment> {
    override fun createFromParcel(parcel: Parcel): TimelineComment {
        // The fifteen string reads are positional and must match the write order field for field.
        // topicId receives the value written from TimelineId.
        val replyId = parcel.readString()
        val topicId = parcel.readString()
        val replierId = parcel.readString()
        val replierName = parcel.readString()
        val replierAvatar = parcel.readString()
        val replyContent = parcel.readString()
        val toReplyId = parcel.readString()
        val toSubReplyId = parcel.readString()
        val toReplierId = parcel.readString()
        val toReplierName = parcel.readString()
        val createTime = parcel.readString()
        val createTimeStr = parcel.readString()
        val subReplyCount = parcel.readString()
        val praised = parcel.readString()
        val praisedCount = parcel.readString()
        var tempList: MutableList<TimelineComment>? = null
        // A zero marker means the list was written as null, so SubReplyList stays null. Otherwise
        // the next int is the number of replies.
        if (parcel.readInt() != 0) {
            val length = parcel.readInt()
            tempList = ArrayList(length)
            // Counts down from length to 1, so it runs exactly length times. Each reply is read by
            // the same creator, which recurses into replies of replies, so a length of 2 reads two
            // complete comment layouts in turn.
            for (i in length downTo 1) {
                tempList.add(TimelineComment.CREATOR.createFromParcel(parcel))
            }
        }

        return TimelineComment(
            ReplyId = replyId,
            TimelineId = topicId,
            ReplierId = replierId,
            ReplierName = replierName,
            ReplierAvatar = replierAvatar,
            ReplyContent = replyContent,
            ToReplyId = toReplyId,
            ToSubReplyId = toSubReplyId,
            ToReplierId = toReplierId,
            ToReplierName = toReplierName,
            CreateTime = createTime,
            CreateTimeStr = createTimeStr,
            SubReplyCount = subReplyCount,
            IsPraised = praised,
            PraisedCount = praisedCount,
            SubReplyList = tempList
        )}

    override fun newArray(size: Int): Array<TimelineComment?> {
        return arrayOfNulls(size)
    }
}
