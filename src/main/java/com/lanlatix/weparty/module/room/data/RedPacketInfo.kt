package com.lanlatix.weparty.module.room.data

import android.os.Parcelable
import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 房间红包: a red packet sent in a room, as the room's red packet list, the grab dialog and the
 * grab result screen read it.
 */
@Parcelize
data class RedPacketInfo(
    @SerializedName("redPacketId")
    val redPacketId: String,
    @SerializedName("sender")
    val sender: Long = 0,
    @GsonNullable
    @SerializedName("senderName")
    val senderName: String? = null,
    @GsonNullable
    @SerializedName("senderAvatar")
    val senderAvatar: String? = null,
    @SerializedName("coinValue")
    val coinValue: Long = 0,
    @SerializedName("coinGrabbedValue")
    val coinGrabbedValue: Long = 0,
    @SerializedName("maxGrabNum")
    val maxGrabNum: Int = 0,
    @SerializedName("grabbedNum")
    val grabbedNum: Int = 0,
    @GsonNullable
    @SerializedName("grabRecords")
    val grabRecords: List<RedPacketGrabRecord>? = null,
) : Parcelable {

    /** Whether this user opened the packet's grab dialog; kept on the device only. */
    @IgnoredOnParcel
    @Transient
    var isMeOpen: Boolean = false

    /** The sender as a user, for the avatar and the coloured name. */
    fun toUserInfo(): UserInfo = UserInfo.create(sender, senderAvatar ?: "").also { it.name = senderName ?: "" }
}
