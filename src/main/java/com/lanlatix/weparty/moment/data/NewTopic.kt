/*
 * Holds a topic's basic fields as Gson reads them: status and see default to 0, and comment
 * defaults to the allow code. The fields pass through a Parcel in a fixed order that writeToParcel
 * and CREATOR must share. toTopicContentInfo widens the record into a TopicContentInfo once
 * content and user info are at hand.
 */
package com.lanlatix.weparty.moment.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 *
 * 基础话题信息
 * @param topicId 话题id
 * @param uid 用户id
 * @param createTs 话题创建时间
 *
 */
data class NewTopic(
    @SerializedName(value = "id")
    var topicId: Long,
    @SerializedName(value = "uid")
    val uid: Long, // 用户id
    val createTs: Long,   // 创建时间
    @SerializedName(value = "status")
    val status: Int = 0,
    @SerializedName(value = "see")
    val see: Int = 0,
    @SerializedName(value = "comment")
    val comment: Int = MomentCommentType.ALLOW.value,
) : Parcelable {

    /**
     * Writes three longs, then three ints; createFromParcel reads them back by position, so any
     * reorder or new field must change both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.topicId)
        parcel.writeLong(this.uid)
        parcel.writeLong(this.createTs)
        parcel.writeInt(this.status)
        parcel.writeInt(this.see)
        parcel.writeInt(this.comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies each field across and fixes topicCreatorType at 0, since NewTopic has no such field;
     * info may be null.
     */
    fun toTopicContentInfo(content: ContentInfo, info: TopicUserInfo?): TopicContentInfo =
        TopicContentInfo(
            content = content,
            topicId = topicId,
            uid = uid,
            userInfo = info,
            createTs = createTs,
            status = status,
            topicCreatorType = 0,
            see = see,
            comment = comment
        )

    companion object CREATOR : Parcelable.Creator<NewTopic> {
        override fun createFromParcel(parcel: Parcel): NewTopic {
            return NewTopic(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<NewTopic?> {
            return arrayOfNulls(size)
        }
    }
}
