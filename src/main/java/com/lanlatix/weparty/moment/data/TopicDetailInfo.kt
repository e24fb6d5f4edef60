/*
 * Holds one topic with its like and reply counts and lists, mapped from JSON by the Gson key
 * names. It is a list item that a diff routine compares, and a Parcelable passed through Android
 * parcels. writeToParcel and CREATOR.createFromParcel must keep the same order: like count; a
 * presence flag, a count and each like entry; reply count; the same for replies; then the content.
 * Only the constructor properties travel in the parcel, so a copy read back has the body
 * properties at their defaults.
 */
package com.lanlatix.weparty.moment.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.moment2.DiffItem
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class TopicDetailInfo(
    @SerializedName("likeCount")
    var likeCount: Long,
    @GsonNullable
    @SerializedName("likeInfos")
    var likeInfoList: List<LikeUserInfo>?,
    @SerializedName("replyCount")
    var replyCount: Long,
    @GsonNullable
    @SerializedName("replyInfos")
    var replyInfo: List<ReplyInfo>?,
    @SerializedName("topicInfo")
    val content: TopicContentInfo
) : DiffItem, Parcelable {

    /**
     * These properties are declared in the body. That leaves them out of the data-class equals,
     * hashCode and copy, and out of the parcel.
     */
    var createTime: Long = 0
    @GsonNullable
    @SerializedName("giftCoins")
    var giftCoins: Long = 0
    var giftCount = 0
    var status: Int = 0

    /**
     * Compares the counts, both lists and the gift fields, but checks content only through its
     * author uid. An edit that keeps the same author's uid counts as unchanged content.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        if (newItem !is TopicDetailInfo) {
            return false
        }
        return likeCount == newItem.likeCount &&
            likeInfoList == newItem.likeInfoList &&
            replyCount == newItem.replyCount &&
            replyInfo == newItem.replyInfo &&
            content.userInfo?.uid == newItem.content.userInfo?.uid &&
            giftCoins == newItem.giftCoins &&
            giftCount == newItem.giftCount
    }

    /**
     * Data-class equality covers only the five constructor properties. Two items that differ only
     * in giftCount or giftCoins are therefore still the same item.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is TopicDetailInfo && this == newItem
    }

    /**
     * A null list makes the filter result null, which isNullOrEmpty treats as empty, so the answer
     * is false. True needs at least one like whose user uid equals the current uid.
     */
    fun isLike(): Boolean {
        return likeInfoList
            ?.filter { it.userInfo?.uid == ProfileModule.getCurrentUid() }
            .isNullOrEmpty().not()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(likeCount)
        // Flag 0 stands for a null list. Flag 1 is followed by the size and then each element, in
        // the order createFromParcel reads them.
        if (likeInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val tmpLikeInfoList = likeInfoList!!
            dest.writeInt(tmpLikeInfoList.size)
            for (tmpLike in tmpLikeInfoList) {
                tmpLike.writeToParcel(dest, flags)
            }
        }
        dest.writeLong(replyCount)
        if (replyInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val tmpReplyInfo = replyInfo!!
            dest.writeInt(tmpReplyInfo.size)
            for (tmpReply in tmpReplyInfo) {
                tmpReply.writeToParcel(dest, flags)
            }
        }
        content.writeToParcel(dest, flags)
    }

    companion object {

        /**
         * A null content is replaced by a TopicContentInfo built from null and zero arguments. The
         * result never holds null content and starts with no likes or replies.
         */
        fun create(content: TopicContentInfo?): TopicDetailInfo {
            return TopicDetailInfo(
                likeCount = 0,
                likeInfoList = null,
                replyCount = 0,
                replyInfo = null,
                content = content ?: TopicContentInfo(null, 0L, 0L, null, 0L, 0, 0)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TopicDetailInfo> = object : Parcelable.Creator<TopicDetailInfo> {

            override fun createFromParcel(parcel: Parcel): TopicDetailInfo {
                val likeCount = parcel.readLong()
                var likeInfoList: MutableList<LikeUserInfo>? = null
                if (parcel.readInt() != 0) {
                    // This inner likeCount is the element count written by writeInt. It shadows
                    // the outer long only inside this block.
                    val likeCount = parcel.readInt()
                    likeInfoList = MutableList(likeCount) {
                        parcelableCreator<LikeUserInfo>().createFromParcel(parcel)
                    }
                }
                val replyCount = parcel.readLong()
                var replyInfo: MutableList<ReplyInfo>? = null
                if (parcel.readInt() != 0) {
                    val replyCount = parcel.readInt()
                    replyInfo = MutableList(replyCount) {
                        ReplyInfo.CREATOR.createFromParcel(parcel)
                    }
                }
                // Content is read last because writeToParcel writes it after both lists.
                val content = TopicContentInfo.CREATOR.createFromParcel(parcel)
                return TopicDetailInfo(likeCount, likeInfoList, replyCount, replyInfo, content)
            }

            override fun newArray(size: Int): Array<TopicDetailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
