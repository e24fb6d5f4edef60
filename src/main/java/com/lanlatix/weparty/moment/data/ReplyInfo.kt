/*
 * Describes one reply on a moment, parsed by Gson and passed through a Parcel. Nullable ids and
 * the timestamp are written behind an int flag, 0 for null and 1 for present, and CREATOR reads
 * the same sequence back, so writeToParcel and createFromParcel must stay in step. areItemsTheSame
 * matches replies by replyId alone; areContentsTheSame then decides whether a matched reply has
 * changed.
 */
package com.lanlatix.weparty.moment.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import app.moment2.DiffItem

/**
 * 动态回复信息
 */
class ReplyInfo(
    @SerializedName(value = "topicId")
    val topicId: Long,

    @SerializedName(value = "replyId")
    val replyId: Long,

    @SerializedName(value = "replyUid")
    val replyUid: Long,

    @GsonNullable
    @SerializedName(value = "replyUserInfo")
    val replyUserInfo: UserInfo?,

    @GsonNullable
    @SerializedName(value = "answerReplyId")
    val answerReplyId: Long?,

    @GsonNullable
    @SerializedName(value = "answerUid")
    val answerUid: Long?,

    @GsonNullable
    @SerializedName(value = "answerReplyUserInfo")
    val answerReplyUserInfo: UserInfo?,

    @SerializedName(value = "content")
    val content: ContentInfo,

    @GsonNullable
    @SerializedName("createTs")
    val createTs: Long? = 0L,

    @GsonNullable
    @SerializedName("status")
    val status: Int = 0,

    @SerializedName(value = "replyUserType")
    val replyUserType: Int = 1
) : DiffItem, Parcelable {

    /**
     * The write order is three ids, reply user, optional answerReplyId and answerUid, answer user,
     * content, optional createTs, status, then replyUserType. For example, a null answerReplyId
     * writes 0 and no long for that slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(topicId)
        parcel.writeLong(replyId)
        parcel.writeLong(replyUid)
        parcel.writeParcelable(replyUserInfo, flags)
        if (answerReplyId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(answerReplyId)
        }
        if (answerUid == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(answerUid)
        }
        parcel.writeParcelable(answerReplyUserInfo, flags)
        // content is non-null, so it is written inline with no presence flag; CREATOR reads it
        // with parcelableCreator at the same position.
        content.writeToParcel(parcel, flags)
        if (createTs == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(createTs)
        }
        parcel.writeInt(status)
        parcel.writeInt(replyUserType)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is ReplyInfo && replyId == newItem.replyId
    }

    /**
     * Compares only replyId, content and both user infos, so a reply that differs only in
     * createTs, status or replyUserType counts as having the same contents.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        if (newItem !is ReplyInfo) return false
        return replyId == newItem.replyId && content == newItem.content && answerReplyUserInfo == newItem.answerReplyUserInfo && replyUserInfo == newItem.replyUserInfo
    }

    companion object CREATOR : Parcelable.Creator<ReplyInfo> {
        override fun createFromParcel(parcel: Parcel): ReplyInfo {
            // Arguments follow constructor order and must match the write order. For each nullable
            // long the flag is read first, and a 0 flag skips the long read.
            return ReplyInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readParcelable(ReplyInfo::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readParcelable(ReplyInfo::class.java.classLoader),
                parcelableCreator<ContentInfo>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ReplyInfo?> {
            return arrayOfNulls(size)
        }
    }
}
