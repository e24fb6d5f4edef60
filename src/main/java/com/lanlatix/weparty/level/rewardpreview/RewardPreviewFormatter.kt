/*
 * Maps a reward type code and its required level to a pair of localized strings, the title first
 * and the description second. Most descriptions come from a format string that takes the level. A
 * few are built from a shared level-number string, then a space, then a fixed description. The
 * upgrade-message type gets an empty description, and any type not listed yields two empty
 * strings.
 */
package com.lanlatix.weparty.level.rewardpreview

import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import app.util.resource.ResourceUtil

/**
 * The type is matched against the type value of each ProductTypeConstant entry, and the first
 * equal branch wins; level only ever affects the description, never the title.
 */
fun buildPreviewText(type: Int, level: Int): Pair<String, String> {
    return when (type) {
        ProductTypeConstant.SID.type -> {
            val title = ResourceUtil.getString(R.string.level_custom_sid)
            // The level is passed as the format argument, so with level 7 the tips string is
            // formatted with 7 wherever its placeholder sits.
            val desc = ResourceUtil.getString(R.string.level_custom_sid_tips, level)
            Pair(title, desc)
        }
        ProductTypeConstant.MOMENT_BG.type -> {
            val title = ResourceUtil.getString(R.string.level_moment_bg_card)
            val desc = ResourceUtil.getString(R.string.level_moment_bg_card_tips, level)
            Pair(title, desc)
        }
        ProductTypeConstant.CUSTOM_PROFILE_MULTIPLE_PIC.type -> {
            val title = ResourceUtil.getString(R.string.level_multi_profile_cover)
            val desc = ResourceUtil.getString(R.string.level_multi_profile_cover_tips, level)
            Pair(title, desc)
        }
        ProductTypeConstant.NOTE_NICK_NAME.type -> {
            val title = ResourceUtil.getString(R.string.level_note_nick_name)
            val desc = ResourceUtil.getString(R.string.level_note_nick_name_tips, level)
            Pair(title, desc)
        }
        ProductTypeConstant.PIN_MESSAGE.type -> {
            val title = ResourceUtil.getString(R.string.level_pin_message)
            val desc = ResourceUtil.getString(R.string.level_pin_message_tips, level)
            Pair(title, desc)
        }
        ProductTypeConstant.CUSTOM_PROFILE_BG.type -> {
            val title = ResourceUtil.getString(R.string.level_custom_profile_bg)
            // The description is two strings joined by one space: for level 5 it is the
            // level-number string formatted with 5, then " ", then the fixed profile-background
            // description, which itself takes no level.
            val desc = "${ResourceUtil.getString(R.string.level_level_num, level)} " +
                    ResourceUtil.getString(R.string.level_custom_profile_bg_desc)
            Pair(title, desc)
        }
        ProductTypeConstant.ROOM_CURTAIN.type -> {
            val title = ResourceUtil.getString(R.string.level_room_cartain_effect)
            val desc = ResourceUtil.getString(R.string.level_room_cartain_effect_tips, level)
            Pair(title, desc)
        }
        ProductTypeConstant.CUSTOM_THEME.type -> {
            val title = ResourceUtil.getString(R.string.level_custom_theme)
            val desc = "${ResourceUtil.getString(R.string.level_level_num, level)} " +
                    ResourceUtil.getString(R.string.level_custom_theme_desc)
            Pair(title, desc)
        }
        ProductTypeConstant.CUSTOM_GIFT.type -> {
            val title = ResourceUtil.getString(R.string.level_custom_gift)
            val desc = "${ResourceUtil.getString(R.string.level_level_num, level)} " +
                    ResourceUtil.getString(R.string.level_custom_gift_desc)
            Pair(title, desc)
        }
        ProductTypeConstant.OFFICAL_UPGRADE_FULL_SERVICE.type -> {
            val title = ResourceUtil.getString(R.string.level_offical_upgrade_message)
            // The level is ignored here, and the description is an empty string rather than null,
            // so callers always receive two non-null strings.
            Pair(title, "")
        }
        ProductTypeConstant.ID_SKIN.type -> {
            val title = ResourceUtil.getString(R.string.level_id_skin)
            val desc = ResourceUtil.getString(R.string.level_id_skin_tips, level)
            Pair(title, desc)
        }
        ProductTypeConstant.SUPER_MIC.type -> {
            val title = ResourceUtil.getString(R.string.level_deluxe_mic)
            val desc = "${ResourceUtil.getString(R.string.level_level_num, level)} " +
                    ResourceUtil.getString(R.string.level_reward_deluxe_mic_tip)
            Pair(title, desc)
        }
        ProductTypeConstant.SPECIAL_FOLLOW.type -> {
            val title = ResourceUtil.getString(R.string.level_specail_follow)
            val desc = ResourceUtil.getString(R.string.level_specail_follow_tips, level)
            Pair(title, desc)
        }
        else -> {
            // Unknown or unsupported type codes do not throw; they return ("", ""), which a caller
            // can treat as "no preview text".
            Pair("", "")
        }
    }
}
