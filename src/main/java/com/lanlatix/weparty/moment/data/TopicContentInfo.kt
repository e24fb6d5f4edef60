/*
 * Holds a topic with its optional content and creator info, parsed by Gson, where topicCreatorType
 * comes from the userType key. content and userInfo are parcelled behind an int flag so that
 * CREATOR can tell null from present. The nine values must be read in the order writeToParcel
 * writes them.
 */
package com.lanlatix.weparty.moment.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 话题内容信息，content 可为空
 */
data class TopicContentInfo(
    @GsonNullable
    @SerializedName(value = "content")
    val content: ContentInfo?,

    @SerializedName(value = "topicId")
    var topicId: Long,

    @SerializedName(value = "uid")
    val uid: Long, // 用户id

    @GsonNullable
    @SerializedName(value = "userInfo")
    val userInfo: TopicUserInfo?,

    @SerializedName(value = "createTs")
    val createTs: Long,   // 创建时间

    @SerializedName(value = "status")
    val status: Int = 0,

    @SerializedName(value = "userType")
    val topicCreatorType: Int,

    @SerializedName(value = "see")
    val see: Int = 0,

    @SerializedName(value = "comment")
    val comment: Int = MomentCommentType.ALLOW.value
) : Parcelable {

    /**
     * A flag of 1 is followed by the nested object's own fields written inline rather than through
     * writeParcelable. For example, null content writes only 0, and the next value read is
     * topicId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (content == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
        parcel.writeLong(this.topicId)
        parcel.writeLong(this.uid)
        if (userInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            userInfo.writeToParcel(parcel, flags)
        }
        parcel.writeLong(this.createTs)
        parcel.writeInt(this.status)
        parcel.writeInt(this.topicCreatorType)
        parcel.writeInt(this.see)
        parcel.writeInt(this.comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopicContentInfo> {
        override fun createFromParcel(parcel: Parcel): TopicContentInfo {
            // Reads by position: content flag and body, topicId, uid, userInfo flag and body,
            // createTs, then four ints in the order status, topicCreatorType, see, comment.
            return TopicContentInfo(
                if (parcel.readInt() == 0) null else parcelableCreator<ContentInfo>().createFromParcel(parcel),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else TopicUserInfo.CREATOR.createFromParcel(parcel),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<TopicContentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
