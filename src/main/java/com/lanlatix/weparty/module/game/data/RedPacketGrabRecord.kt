/*
 * Holds one grab of a red packet, read by Gson through the serialized names and passed around as a
 * Parcelable. toUserInfo builds the grabber's UserInfo, preferring the embedded userInfo and
 * otherwise creating one from grabUid and the avatar URL.
 */
package com.lanlatix.weparty.module.game.data

import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 红包抢单记录
 *
 */
@Parcelize
data class RedPacketGrabRecord(
    @SerializedName("redPacketId")
    val redPacketId: String,
    @SerializedName("grabId")
    val grabId: String,
    @SerializedName("grabUid")
    val grabUid: Long,
    @SerializedName("grabCoin")
    val grabCoin: String,
    @SerializedName("grabTime")
    val grabTime: Long,// 红包被抢的时间
    @SerializedName("bestGrab")
    val bestGrab: Boolean, // 是否为手气最佳
    @SerializedName("redPacketSender")
    val redPacketSender: Long, // 红包发送者
    @SerializedName("grabUrlImg")
    var grabUserUrl: String = "",
    @SerializedName("grabNick")
    var grabUserNick: String = "",
    @SerializedName("userInfo")
    @GsonNullable
    val userInfo: UserInfo? = null
) : Parcelable {

    /**
     * 获取抢红包用户的用户信息
     */
    fun toUserInfo(): UserInfo {
        // Either branch then gets its name set to grabUserNick, even when that is empty; an
        // embedded userInfo is changed in place, not copied.
        return if (userInfo != null) {
            userInfo
        } else {
            UserInfo.create(grabUid, grabUserUrl)
        }.also { it.name = grabUserNick }
    }
}
