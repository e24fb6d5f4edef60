/*
 * Maps room-level privilege types and numeric levels to display names and asset URLs.
 * getRoomLevelConfigName turns each RoomLevelConfigType into a localized string through
 * ResourceUtil. getRoomLevelConfigUrl dispatches each type to a per-privilege helper, which picks
 * an asset path by level band and passes it to ossService().getUrl. No helper has a band above
 * level 50, and levels outside a helper's bands take its else branch. No state is shared, so calls
 * are independent.
 */
package app.level.resource

import app.session.LocaleManagerHolder
import app.util.resource.ResourceUtil
import com.lanlatix.frame.oss.ossService
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelConfigType


/**
 * The when has no else and must cover every RoomLevelConfigType, so a new constant won't compile
 * until it gets a name here; ROOM_PRANK_GIFT reads its string from a different R class.
 */
fun getRoomLevelConfigName(roomLevelConfigType: RoomLevelConfigType): String {
    return when (roomLevelConfigType) {
        RoomLevelConfigType.ROOM_BG -> ResourceUtil.getString(R.string.room_level_room_level_room_bg)
        RoomLevelConfigType.ROOM_LEVEL_MEDAL -> ResourceUtil.getString(R.string.room_level_room_level_medal)
        RoomLevelConfigType.ROOM_LEVEL_AVTAR -> ResourceUtil.getString(R.string.room_level_room_level_frame)
        RoomLevelConfigType.ROOM_LEVEL_LABEL -> ResourceUtil.getString(R.string.room_level_room_level_tag)
        RoomLevelConfigType.ROOM_SOUND -> ResourceUtil.getString(R.string.room_level_room_level_sound_effects)
        RoomLevelConfigType.ROOM_MEMBER_COUNT -> ResourceUtil.getString(R.string.room_level_room_level_member_count)
        RoomLevelConfigType.ROOM_MIC_LAYOUT -> ResourceUtil.getString(R.string.room_level_room_level_mic_mode)
        RoomLevelConfigType.ROOM_VIP_TICKER -> ResourceUtil.getString(R.string.room_level_room_level_ticket)
        RoomLevelConfigType.ROOM_BROADCAST -> ResourceUtil.getString(R.string.room_level_room_level_broadcast)
        RoomLevelConfigType.ROOM_GOOD_ID -> ResourceUtil.getString(R.string.room_level_room_level_good_id)
        RoomLevelConfigType.ROOM_PRANK_GIFT -> ResourceUtil.getString(com.lanlatix.weparty.level.R.string.room_member_level_prank_gift)
    }
}

/**
 * ROOM_VIP_TICKER has no image and reaches else, returning "" directly. The per-level helpers fall
 * back to ossService().getUrl("") instead. ROOM_LEVEL_MEDAL uses getMedalUrl, not getRoomMedalUrl.
 */
fun getRoomLevelConfigUrl(roomLevelConfigType: RoomLevelConfigType, level: Int): String {
    return when (roomLevelConfigType) {
        RoomLevelConfigType.ROOM_BG -> getRoomBgUrl(level)
        RoomLevelConfigType.ROOM_LEVEL_MEDAL -> getMedalUrl(level)
        RoomLevelConfigType.ROOM_LEVEL_AVTAR -> getFrameUrl(level)
        RoomLevelConfigType.ROOM_LEVEL_LABEL -> getLevelUrl(level)
        RoomLevelConfigType.ROOM_SOUND -> getRoomSoundUrl(level)
        RoomLevelConfigType.ROOM_MEMBER_COUNT -> getMemberCountUrl(level)
        RoomLevelConfigType.ROOM_MIC_LAYOUT -> getMicLayoutUrl(level)
        RoomLevelConfigType.ROOM_GOOD_ID -> getRoomIdUrl(level)
        RoomLevelConfigType.ROOM_BROADCAST -> getHeadlineUrl(level)
        // getPrankGiftUrl takes no level, so every level gets the same picture.
        RoomLevelConfigType.ROOM_PRANK_GIFT -> getPrankGiftUrl()
        else -> ""
    }
}

/**
 * Only levels 10 through 19 get the sound picture; level 5 or level 20 takes the else branch.
 */
fun getRoomSoundUrl(level: Int): String {
    return when (level) {
        in 10..19 -> ossService().getUrl("/room_level/reward/room_sound.png")
        else -> ossService().getUrl("")
    }
}

/**
 * Unlike the other helpers, levels outside 10..50 get a default medal picture; for example level
 * 55 gives roomMedal_default.png, and 50..50 matches level 50 alone.
 */
fun getRoomMedalUrl(level: Int): String {
    return when (level) {
        in 10..19 -> ossService().getUrl("/room_level/roomMedal_1.png")
        in 20..29 -> ossService().getUrl("/room_level/roomMedal_2.png")
        in 30..39 -> ossService().getUrl("/room_level/roomMedal_3.png")
        in 40..49 -> ossService().getUrl("/room_level/roomMedal_4.png")
        in 50..50 -> ossService().getUrl("/room_level/roomMedal_5.png")
        else -> ossService().getUrl("/room_level/roomMedal_default.png")
    }
}

/**
 * Same bands as getRoomMedalUrl but picks .svga animations, and out-of-range levels take the
 * empty-path branch instead of a default.
 */
fun getRoomMedalDynamicUrl(level: Int): String {
    return when (level) {
        in 10..19 -> ossService().getUrl("/room_level/roomMedalDynamic_1.svga")
        in 20..29 -> ossService().getUrl("/room_level/roomMedalDynamic_2.svga")
        in 30..39 -> ossService().getUrl("/room_level/roomMedalDynamic_3.svga")
        in 40..49 -> ossService().getUrl("/room_level/roomMedalDynamic_4.svga")
        in 50..50 -> ossService().getUrl("/room_level/roomMedalDynamic_5.svga")
        else -> ossService().getUrl("")
    }
}

/**
 * Each band maps to a file named after its lowest level, except 0..9, which uses level_1; for
 * example level 27 yields level_20.png, while negative levels and levels above 50 hit else.
 */
fun getLevelUrl(level: Int): String {
    return when (level) {
        in 0..9 -> ossService().getUrl("/room_level/reward/level_1.png")
        in 10..19 -> ossService().getUrl("/room_level/reward/level_10.png")
        in 20..29 -> ossService().getUrl("/room_level/reward/level_20.png")
        in 30..39 -> ossService().getUrl("/room_level/reward/level_30.png")
        in 40..49 -> ossService().getUrl("/room_level/reward/level_40.png")
        in 50..50 -> ossService().getUrl("/room_level/reward/level_50.png")
        else -> ossService().getUrl("")
    }
}

/**
 * Same bands and naming as getLevelUrl with medal_ files; for example level 9 gives medal_1.png.
 */
fun getMedalUrl(level: Int): String {
    return when (level) {
        in 0..9 -> ossService().getUrl("/room_level/reward/medal_1.png")
        in 10..19 -> ossService().getUrl("/room_level/reward/medal_10.png")
        in 20..29 -> ossService().getUrl("/room_level/reward/medal_20.png")
        in 30..39 -> ossService().getUrl("/room_level/reward/medal_30.png")
        in 40..49 -> ossService().getUrl("/room_level/reward/medal_40.png")
        in 50..50 -> ossService().getUrl("/room_level/reward/medal_50.png")
        else -> ossService().getUrl("")
    }
}

/**
 * Frames start at level 20, so levels 0 to 19 share the else branch with out-of-range levels.
 */
fun getFrameUrl(level: Int): String {
    return when (level) {
        in 20..29 -> ossService().getUrl("/room_level/reward/frame_20.png")
        in 30..39 -> ossService().getUrl("/room_level/reward/frame_30.png")
        in 40..49 -> ossService().getUrl("/room_level/reward/frame_40.png")
        in 50..50 -> ossService().getUrl("/room_level/reward/frame_50.png")
        else -> ossService().getUrl("")
    }
}

/**
 * One picture serves levels 10 through 49; level 50 and levels below 10 take the else branch.
 */
fun getRoomIdUrl(level: Int): String {
    return when (level) {
        in 10..49 -> ossService().getUrl("/room_level/reward/room_id.png")
        else -> ossService().getUrl("")
    }
}

/**
 * Levels 40 through 50 inclusive share one picture.
 */
fun getHeadlineUrl(level: Int): String {
    return when (level) {
        in 40..50 -> ossService().getUrl("/room_level/reward/headline.png")
        else -> ossService().getUrl("")
    }
}

/**
 * The 40..49 band and level 50 resolve to the same file.
 */
fun getMemberCountUrl(level: Int): String {
    return when (level) {
        in 0..9 -> ossService().getUrl("/room_level/reward/menber_1000.png")
        in 10..19 -> ossService().getUrl("/room_level/reward/menber_2000.png")
        in 20..29 -> ossService().getUrl("/room_level/reward/menber_4000.png")
        in 30..39 -> ossService().getUrl("/room_level/reward/menber_7000.png")
        in 40..49 -> ossService().getUrl("/room_level/reward/menber_10000.png")
        in 50..50 -> ossService().getUrl("/room_level/reward/menber_10000.png")
        else -> ossService().getUrl("")
    }
}

/**
 * Backgrounds begin at level 30: for example level 35 yields room_detail_top_bg_30.png, and level
 * 29 takes else.
 */
fun getRoomBgUrl(level: Int): String {
    return when (level) {
        in 30..39 -> ossService().getUrl("/room_level/reward/room_detail_top_bg_30.png")
        in 40..49 -> ossService().getUrl("/room_level/reward/room_detail_top_bg_40.png")
        in 50..50 -> ossService().getUrl("/room_level/reward/room_detail_top_bg_50.png")
        else -> ossService().getUrl("")
    }
}

/**
 * Matches exact levels rather than ranges, so only 38 and 48 get a layout picture; 39 or 40 take
 * else.
 */
fun getMicLayoutUrl(level: Int): String {
    return when (level) {
        38 -> ossService().getUrl("/room_level/reward/mic_layout_star.png")
        48 -> ossService().getUrl("/room_level/reward/mic_layout_heart.png")
        else -> ossService().getUrl("")
    }
}

fun getPrankGiftUrl(): String {
    return ossService().getUrl("/room_level/reward/prank_gift.png")
}

/**
 * Falls back to "en" when there is no LocaleManagerHolder instance or its languageTag is null,
 * then puts the tag in the file name, e.g. title_en.png.
 */
fun getUpgradeDialogTitleUrl(): String {
    val lang = LocaleManagerHolder.getInstance()?.languageTag ?: "en"
    return ossService().getUrl("/room_level/room_upgrade_dialog_ic/title_${lang}.png")
}
