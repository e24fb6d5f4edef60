package app.room.api2

import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.room.data.GlobalRoomConfig

/**
 * Raw values of the requested global config types. GLOBAL_ROOM_LIMIT_TIME_GIFT comes from
 * GlobalRoomConfig, not GlobalConfigType.
 */
val configValues = listOf(
    // 上麦模式配置类型
    GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value,
    // 结婚麦上麦模式
    GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG.value,
    // 座驾特效
    GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT.value,
    // 礼物特效
    GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT.value,
    // 红包类型
    GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG.value,
    // 房间特效配置
    GlobalConfigType.GLOBAL_ROOM_EFFECT_CONFIG_SETTING.value,
    // 房间限时礼物
    GlobalRoomConfig.GLOBAL_ROOM_LIMIT_TIME_GIFT.value,
    // SVIP 专属座驾特效/麦饰
    GlobalConfigType.GLOBAL_ROOM_SVIP_MIC_EFFECT_CONFIG.value,
    // 房间皮肤配置配置
    GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG.value,

    // 房间等级配置
    GlobalConfigType.GLOBAL_ROOM_LEVEL.value,
    // 房间靓号配置
    GlobalConfigType.GLOBAL_ROOM_GOOD_ID.value,
    // 派对币房间标签
    GlobalConfigType.GLOBAL_ROOM_CLUB_TICKET_PRICE.value,
    // 世界播报道具配置
    GlobalConfigType.GLOBAL_WORLD_BROADCAST_EFFECT.value
)

/**
 * Subset of the types above, kept as GlobalConfigType entries instead of values. Every entry here
 * also appears in configValues.
 */
val configTypes = listOf(
    // 座驾特效
    GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT,
    // 礼物特效
    GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT,
    // 红包类型
    GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG,
    // 房间皮肤配置
    GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG,
    // 世界播报道具配置
    GlobalConfigType.GLOBAL_WORLD_BROADCAST_EFFECT,
)

/** The lists above as the room reads them: every config a joined room loads, and the effect switches the owner turns on and off. */
object RoomConfigLists {
    fun getConfigTypes(): List<Int> = configValues

    fun effectConfigTypes(): List<GlobalConfigType> = configTypes
}
