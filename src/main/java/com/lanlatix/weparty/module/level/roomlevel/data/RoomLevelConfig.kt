package com.lanlatix.weparty.module.level.roomlevel.data

import com.lanlatix.frame.oss.ossService
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The privileges one room level unlocks (the configJson of a room-level CommonLevelConfigInfo).
 * Only level is required; a null field means the level has no setting of its own for it.
 */
data class RoomLevelConfig(
    @SerializedName("level")
    val level: Int,
    @GsonNullable
    @SerializedName("labelLevel")
    val labelLevel: Int? = null,
    @GsonNullable
    @SerializedName("medalLevel")
    val medalLevel: Int? = null,
    @GsonNullable
    @SerializedName("roomAvtarLevel")
    val roomAvtarLevel: Int? = null,
    @GsonNullable
    @SerializedName("roomBgLevel")
    val roomBgLevel: Int? = null,
    @GsonNullable
    @SerializedName("micLayoutType")
    val micLayoutType: Int? = null,
    @GsonNullable
    @SerializedName("globalBroadcast")
    val globalBroadcast: Boolean? = null,
    @GsonNullable
    @SerializedName("roomSoundEffect")
    val roomSoundEffect: Boolean? = null,
    @GsonNullable
    @SerializedName("memberCnt")
    val memberCnt: Int? = null,
    @GsonNullable
    @SerializedName("vipTicker")
    val vipTicker: Boolean? = null,
    @GsonNullable
    @SerializedName("roomGoodIdType")
    val roomGoodIdType: Int? = null,
    @GsonNullable
    @SerializedName("supportPrankGift")
    val supportPrankGift: Boolean? = null
) {
    /**
     * The increment's level wins; each null field of the increment keeps this config's value, so
     * privileges of lower levels carry forward.
     */
    fun merge(increment: RoomLevelConfig): RoomLevelConfig {
        return copy(
            level = increment.level,
            labelLevel = increment.labelLevel ?: labelLevel,
            medalLevel = increment.medalLevel ?: medalLevel,
            roomAvtarLevel = increment.roomAvtarLevel ?: roomAvtarLevel,
            roomBgLevel = increment.roomBgLevel ?: roomBgLevel,
            micLayoutType = increment.micLayoutType ?: micLayoutType,
            globalBroadcast = increment.globalBroadcast ?: globalBroadcast,
            roomSoundEffect = increment.roomSoundEffect ?: roomSoundEffect,
            memberCnt = increment.memberCnt ?: memberCnt,
            vipTicker = increment.vipTicker ?: vipTicker,
            roomGoodIdType = increment.roomGoodIdType ?: roomGoodIdType,
            supportPrankGift = increment.supportPrankGift ?: supportPrankGift
        )
    }

    // Zero counts as unset, as for the room member level resources.
    private fun levelUrl(resLevel: Int?, name: String, ext: String): String? {
        return if (resLevel != null && resLevel != 0) {
            ossService().getUrl("/room_level/room_level/${name}_$resLevel.$ext")
        } else null
    }

    val roomMedalLevelUrl: String? get() = levelUrl(medalLevel, "room_medal", "png")
    val roomMedalLevelDynamicUrl: String? get() = levelUrl(medalLevel, "room_medal", "svga")
    val roomLabelLevelBgUrl: String? get() = levelUrl(labelLevel, "room_label", "png")
    val roomAvtarDynamicUrl: String? get() = levelUrl(roomAvtarLevel, "room_avatar", "svga")
    val roomBgUrl: String? get() = levelUrl(roomBgLevel, "room_bg", "png")
}
