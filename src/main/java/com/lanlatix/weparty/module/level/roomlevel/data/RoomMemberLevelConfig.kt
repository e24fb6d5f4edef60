/*
 * Describes what one room member level unlocks and turns that into display items and resource
 * URLs. Each optional field is null when the level does not set it. merge lays a newer config over
 * an older one, so a null field keeps the value it had before. toRoomMemberLevelPrivilegeItemList
 * and the URL getters read the merged fields. The parcel format writes a presence flag before each
 * optional value, and createFromParcel must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.lanlatix.weparty.module.level.roomlevel.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.oss.ossService
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Only level is required and mutable. The other six fields are nullable, and Gson leaves a field
 * null when the JSON omits it.
 */
data class RoomMemberLevelConfig(
    @SerializedName("level")
    var level: Int,
    @GsonNullable
    @SerializedName("labelLevel")
    val labelLevel: Int? = null,
    @GsonNullable
    @SerializedName("medalLevel")
    val medalLevel: Int? = null,
    @GsonNullable
    @SerializedName("chatBubbleLevel")
    val chatBubbleLevel: Int? = null,
    @GsonNullable
    @SerializedName("entryBannerLevel")
    val entryBannerLevel: Int? = null,
    @GsonNullable
    @SerializedName("supportPrankGift")
    val supportPrankGift: Boolean? = null,
    @GsonNullable
    @SerializedName("roomGiftLevel")
    val roomGiftLevel: Int? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RoomMemberLevelConfig> {
        override fun createFromParcel(parcel: Parcel): RoomMemberLevelConfig {
            // Kotlin evaluates named arguments left to right, so each flag is read before its
            // value. A flag of 0 means null and no value follows. For example, labelLevel 3 is
            // stored as 1,3, and null is stored as 0 alone.
            return RoomMemberLevelConfig(
                level = parcel.readInt(),
                labelLevel = if (parcel.readInt() == 0) null else parcel.readInt(),
                medalLevel = if (parcel.readInt() == 0) null else parcel.readInt(),
                chatBubbleLevel = if (parcel.readInt() == 0) null else parcel.readInt(),
                entryBannerLevel = if (parcel.readInt() == 0) null else parcel.readInt(),
                supportPrankGift = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                roomGiftLevel = if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<RoomMemberLevelConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 如果当前等级没有配置, 则取最近配置等级
     * @param increment RoomMemberLevelConfig
     * @return RoomMemberLevelConfig
     */
    fun merge(increment: RoomMemberLevelConfig): RoomMemberLevelConfig {
        // Returns a new instance and leaves the receiver unchanged. The level always comes from
        // increment. Each other field takes increment's value unless that value is null, and then
        // it keeps the receiver's. For example, a receiver with medalLevel 2 merged with level 5
        // and medalLevel null gives level 5 and medalLevel 2.
        return copy(
            level = increment.level,
            labelLevel = increment.labelLevel ?: labelLevel,
            medalLevel = increment.medalLevel ?: medalLevel,
            chatBubbleLevel = increment.chatBubbleLevel ?: chatBubbleLevel,
            entryBannerLevel = increment.entryBannerLevel ?: entryBannerLevel,
            supportPrankGift = increment.supportPrankGift ?: supportPrankGift,
            roomGiftLevel = increment.roomGiftLevel ?: roomGiftLevel
        )
    }

    /**
     * 转换当前等级资源
     * @return List<RoomMemberLevelPrivilegeItem>
     */
    fun toRoomMemberLevelPrivilegeItemList(): List<RoomMemberLevelPrivilegeItem> {
        // Items are appended in a fixed order: label, medal, bubble, banner, prank gift, exclusive
        // gift. A null field adds nothing. A value of 0 still adds an item, whereas the URL
        // getters treat 0 as absent.
        val list = mutableListOf<RoomMemberLevelPrivilegeItem>()
        labelLevel?.let { list.add(
            RoomMemberLevelPrivilegeItem(level, RoomMemberLevelResType.LABEL, it)
        ) }
        medalLevel?.let { list.add(
            RoomMemberLevelPrivilegeItem(level, RoomMemberLevelResType.MEDAL, it)
        ) }
        chatBubbleLevel?.let { list.add(
            RoomMemberLevelPrivilegeItem(level, RoomMemberLevelResType.CHAT_BUBBLE, it)
        ) }
        entryBannerLevel?.let { list.add(
            RoomMemberLevelPrivilegeItem(level, RoomMemberLevelResType.ENTRY_BANNER, it)
        ) }
        // Both null and false skip this item. When it is added, it carries no resLevel.
        if (supportPrankGift == true) {
            list.add(
                RoomMemberLevelPrivilegeItem(
                    level = level,
                    roomMemberLevelResType = RoomMemberLevelResType.PRANK_GIFT
                )
            )
        }
        roomGiftLevel?.let { list.add(
            RoomMemberLevelPrivilegeItem(level, RoomMemberLevelResType.EXCLUSIVE_GIFT, it)
        ) }
        return list
    }

    val roomMemberLabelLevelUrl: String?
        get() {
            // Zero is treated like null. For example, labelLevel 4 builds the path
            // room_member_label_4.png, which ossService().getUrl turns into a URL.
            return if (labelLevel != null && labelLevel != 0) {
                ossService().getUrl("/room_level/room_member_level/room_member_label_$labelLevel.png")
            } else null
        }
    val roomMemberMedalLevelUrl: String?
        get() {
            return if (medalLevel != null && medalLevel != 0) {
                ossService().getUrl("/room_level/room_member_level/room_member_medal_$medalLevel.png")
            } else null
        }
    /**
     * Unlike roomMemberMedalLevelUrl, this never returns null. A null or negative medalLevel falls
     * back to medal_0, so -1 gives room_member_medal_0.png.
     */
    val roomMemberMedalLevelUrlWithZero: String
        get() {
            return ossService().getUrl("/room_level/room_member_level/room_member_medal_${if (medalLevel != null && medalLevel >= 0) medalLevel else 0}.png")
        }
    val roomMemberBubbleUrl: String?
        get() {
            return if (chatBubbleLevel != null && chatBubbleLevel != 0) {
                ossService().getUrl("/room_level/room_member_level/room_member_bubble_$chatBubbleLevel.png")
            } else null
        }

    /**
     * Entry effects point to an .svga animation, while the other resources point to .png images.
     */
    val roomMemberEnterEffectUrl: String?
        get() {
            return if (entryBannerLevel != null && entryBannerLevel !=0) {
                ossService().getUrl("/room_level/room_member_level/room_member_enter_effect_${entryBannerLevel}.svga")
            } else null
        }

    /**
     * Writes level first, then for each optional field a flag int of 0 or 1 followed by its value
     * when the flag is 1. Any change here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(level)
        if (labelLevel == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(labelLevel)
        }
        if (medalLevel == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(medalLevel)
        }
        if (chatBubbleLevel == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(chatBubbleLevel)
        }
        if (entryBannerLevel == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(entryBannerLevel)
        }
        if (supportPrankGift == null) out.writeInt(0) else {
            out.writeInt(1)
            // The boolean is stored as 1 or 0 after the presence flag of 1.
            out.writeInt(if (supportPrankGift) 1 else 0)
        }
        if (roomGiftLevel == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(roomGiftLevel)
        }
    }
}
