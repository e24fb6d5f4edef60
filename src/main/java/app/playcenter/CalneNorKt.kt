/*
 * Maps play-center entry types and lucky game levels to drawable and string resource IDs, and
 * decides whether music and sound effect entries are enabled for the current user. The icon and
 * title lookups have the same shape: lucky game types are resolved first through
 * GameResourceMapper, and every other type falls through to a fixed table. The enable check asks
 * the room service's member controller about the profile module's current uid.
 */
package app.playcenter

import com.lanlatix.weparty.module.game.data.GameResourceMapper
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getCalneNorType
import com.lanlatix.weparty.module.level.data.LuckyGameLevel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.sdk.service.getRoomService

/**
 * 根据等级获取对应的等级图标
 * @param level 等级值
 * @return 等级对应的图标资源ID
 */
fun getLevelRankIcon(level: Int): Int {
    // Matches against each LuckyGameLevel's value, so the icon follows that enum's numbers rather
    // than a fixed range; any other value shows the same icon as LEVEL_1.
    return when (level) {
        LuckyGameLevel.LEVEL_1.value -> R.drawable.lucky_game_rank_level_1
        LuckyGameLevel.LEVEL_2.value -> R.drawable.lucky_game_rank_level_2
        LuckyGameLevel.LEVEL_3.value -> R.drawable.lucky_game_rank_level_3
        LuckyGameLevel.LEVEL_4.value -> R.drawable.lucky_game_rank_level_4
        LuckyGameLevel.LEVEL_5.value -> R.drawable.lucky_game_rank_level_5
        LuckyGameLevel.LEVEL_6.value -> R.drawable.lucky_game_rank_level_6
        else -> R.drawable.lucky_game_rank_level_1 // 默认返回等级1图标
    }
}

fun CalneNorType.getPlayCenterIcon(iconUrl: String? = null): Int {
    val type = this
    // 优先检查幸运游戏
    val allGameTypes = LuckyGameType.all().map { it.getCalneNorType() }
    if (type in allGameTypes) {
        // iconUrl is only passed on in this branch; the fixed table ignores it.
        return GameResourceMapper.getGameIconRes(LuckyGameType.fromCalneNorType(type), iconUrl)
    }
    // Types missing from the table yield 0, which Android never assigns as a resource ID, so
    // callers must check for it before use.
    val resId = when (type) {
        CalneNorType.STORE -> R.drawable.room_play_center_store_ic
        CalneNorType.LOVE_STORE -> R.drawable.room_play_center_love_store_ic
        CalneNorType.BACKPACK -> R.drawable.room_play_center_backpack_ic
        CalneNorType.RED_PACKET -> R.drawable.room_play_center_red_packet_ic
        CalneNorType.ROULETTE -> R.drawable.room_play_center_roulette_ic
        CalneNorType.CHAT_MATCH -> R.drawable.room_play_center_chat_match_ic
        CalneNorType.PK -> R.drawable.room_play_center_pk_ic
        CalneNorType.LUCK_NUMBER -> R.drawable.room_play_center_lucky_number_ic
        CalneNorType.MIC_PK -> R.drawable.room_play_center_mic_pk_ic
        CalneNorType.SUPER_GIFT -> R.drawable.room_play_center_super_gift_ic
        CalneNorType.GUARD_TREASURE -> R.drawable.room_play_center_guard_treasure_ic
        CalneNorType.MUSIC -> R.drawable.room_play_center_music_ic
        CalneNorType.SOUND_EFFECT -> R.drawable.room_play_center_sound_effect_ic
        CalneNorType.GLOBAL_ROOM_BROADCAST -> R.drawable.room_play_center_global_broadcast
        CalneNorType.BETTING_PK -> R.drawable.room_play_center_betting_pk_ic
        CalneNorType.WEDDING_PRIVILEGE -> R.drawable.room_play_center_wedding_privilege_ic
        CalneNorType.HELP_LIST -> R.drawable.room_play_center_help_list_ic
        CalneNorType.ROOM_SETTINGS -> R.drawable.room_settings_ic
        // The last four games take their drawables from the app-level R class, not the room
        // module's R.
        CalneNorType.LUDO -> com.lanlatix.weparty.R.drawable.common_ludo_ic
        CalneNorType.LUDO_TEAM -> com.lanlatix.weparty.R.drawable.common_ludo_team_ic
        CalneNorType.RALSATRA -> com.lanlatix.weparty.R.drawable.common_ralsatra_ic
        CalneNorType.UNO -> com.lanlatix.weparty.R.drawable.common_uno_ic
        else -> 0
    }
    return resId
}

fun CalneNorType.getPlayCenterTitle(iconUrl: String? = null): Int {
    val type = this
    // 优先检查幸运游戏
    val allGameTypes = LuckyGameType.all().map { it.getCalneNorType() }
    // Follows the same lucky-game-first order as getPlayCenterIcon, and the parameter named
    // iconUrl is handed to getGameNameRes unchanged.
    if (type in allGameTypes) {
        return GameResourceMapper.getGameNameRes(LuckyGameType.fromCalneNorType(type), iconUrl)
    }
    // Unlisted types return 0 here too, meaning no string resource.
    val titleRes = when (type) {
        CalneNorType.STORE -> R.string.room_store
        CalneNorType.LOVE_STORE -> R.string.room_love_store
        CalneNorType.BACKPACK -> R.string.room_backpack
        CalneNorType.RED_PACKET -> R.string.room_red_package
        CalneNorType.ROULETTE -> R.string.room_roulette
        CalneNorType.CHAT_MATCH -> R.string.room_chat_match
        CalneNorType.PK -> R.string.room_pk
        CalneNorType.LUCK_NUMBER -> R.string.room_luck_number
        CalneNorType.MIC_PK -> R.string.room_mic_pk
        CalneNorType.SUPER_GIFT -> R.string.room_super_gift
        CalneNorType.GUARD_TREASURE -> R.string.room_guard_treasure
        CalneNorType.MUSIC -> R.string.room_music
        CalneNorType.SOUND_EFFECT -> R.string.room_sound_effect
        CalneNorType.GLOBAL_ROOM_BROADCAST -> R.string.room_vehicle_effect_set
        CalneNorType.BETTING_PK -> R.string.room_betting_pk
        CalneNorType.WEDDING_PRIVILEGE -> R.string.room_wedding_privilege
        CalneNorType.HELP_LIST -> R.string.room_help_list
        CalneNorType.ROOM_SETTINGS -> R.string.room_setting
        CalneNorType.LUDO -> com.lanlatix.weparty.R.string.game_hub_ludo
        CalneNorType.LUDO_TEAM -> com.lanlatix.weparty.R.string.game_hub_ludo_team
        CalneNorType.RALSATRA -> com.lanlatix.weparty.R.string.game_hub_ralsatra
        CalneNorType.UNO -> com.lanlatix.weparty.R.string.game_hub_uno
        else -> 0
    }
    return titleRes
}

/**
 * 判断音效/音乐 item 是否可用
 * 其他类型始终可用；音乐/音效需当前用户通过任一成员检查
 */
fun isSoundFeatureEnabled(type: CalneNorType): Boolean {
    // Every type other than MUSIC and SOUND_EFFECT returns true before the member controller is
    // touched.
    if (type != CalneNorType.MUSIC && type != CalneNorType.SOUND_EFFECT) return true
    // The admin check always runs first, even when the muted check alone would decide the result.
    val isAdmin = getRoomService().memberController.isRoomOwnerOrAdmin2(ProfileModule.getCurrentUid())
    // The result is true when the current uid passes isMemberMuted or is owner or admin; for
    // example, a muted non-admin gets true and an unmuted non-admin gets false.
    return getRoomService().memberController.isMemberMuted(ProfileModule.getCurrentUid()) || isAdmin
}
