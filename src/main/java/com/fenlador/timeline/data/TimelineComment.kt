/*
 * Models a comment on a timeline entry: the replier, what it answers, timestamps, praise state and
 * optional nested replies, each of which is itself a TimelineComment. Counters and flags stay as
 * strings and are read through derived properties. writeToParcel flattens the comment and its
 * replies, recursively, into one Parcel, and TimelineCommentCreator must read them in the same
 * order.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import cn.fenlador.baselib.utils.NumberConvertUtils

@Keep
class TimelineComment(
    var ReplyId: String? = "",
    var TimelineId: String? = "",
    var ReplierId: String? = "",
    var ReplierName: String? = "",
    var ReplierAvatar: String? = "",
    var ReplyContent: String? = "",
    var ToReplyId: String? = "",
    var ToSubReplyId: String? = "",
    var ToReplierId: String? = "",
    var ToReplierName: String? = "",
    var CreateTime: String? = "",
    var CreateTimeStr: String? = "",
    var SubReplyCount: String? = "0",
    var IsPraised: String? = "",
    var PraisedCount: String? = "",
    var SubReplyList: MutableList<TimelineComment>? = null
) : Parcelable {

    /**
     * Only the exact string "1" counts as praised, and null, empty or any other value reads as
     * false.
     */
    val isPraised: Boolean
        get() = "1" == IsPraised

    val subReplyCountInt: Int
        get() = NumberConvertUtils.toInt(SubReplyCount)

    /**
     * Converts PraisedCount, adds or removes one and stores the result back as a string. For
     * example, "3" becomes "4" or "2", and a decrement from "0" stays "0" because of the clamp.
     */
    fun changePraisedCount(isPraised: Boolean) {
        var praisedCount = NumberConvertUtils.toInt(PraisedCount)
        if (isPraised) {
            praisedCount += 1
        } else {
            praisedCount -= 1
            if (praisedCount < 0) {
                praisedCount = 0
            }
        }

        this.PraisedCount = praisedCount.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ReplyId)
        parcel.writeString(TimelineId)
        parcel.writeString(ReplierId)
        parcel.writeString(ReplierName)
        parcel.writeString(ReplierAvatar)
        parcel.writeString(ReplyContent)
        parcel.writeString(ToReplyId)
        parcel.writeString(ToSubReplyId)
        parcel.writeString(ToReplierId)
        parcel.writeString(ToReplierName)
        parcel.writeString(CreateTime)
        parcel.writeString(CreateTimeStr)
        parcel.writeString(SubReplyCount)
        parcel.writeString(IsPraised)
        parcel.writeString(PraisedCount)
        // Presence flag, then size and the nested replies
        if (SubReplyList != null) {
            // The 1 or 0 marker lets the reader tell a null list from an empty one, which would
            // otherwise look the same.
            parcel.writeInt(1)
            parcel.writeInt(SubReplyList!!.size)
            SubReplyList?.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineComment> = TimelineCommentCreator()
    }
}
