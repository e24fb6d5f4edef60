package app.room.api2

import com.lanlatix.weparty.config.GlobalConfigType

/**
 * The room configs (GlobalConfigType values) a joined room loads, and the effect switches the room
 * owner can turn on and off.
 */
object RoomConfigLists {

    /** The effect switches of the room effect settings, in display order. */
    fun effectConfigTypes(): List<GlobalConfigType> = listOf(
        GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT,
        GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT,
        GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG
    )

    /** Every config the room reads: the on-mic mode, the switches and the room's tags. */
    fun getConfigTypes(): List<Int> = (effectConfigTypes() + listOf(
        GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE,
        GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG,
        GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG,
        GlobalConfigType.GLOBAL_ROOM_SVIP_MIC_EFFECT_CONFIG,
        GlobalConfigType.GLOBAL_ROOM_LEVEL
    )).map { it.value }
}
