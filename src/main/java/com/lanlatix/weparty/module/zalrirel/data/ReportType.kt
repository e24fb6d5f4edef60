/*
 * Pairs each reported scene with the int the server takes and a label from string resources. The
 * values run from 0 to 12 in declaration order, so each entry's value equals its ordinal.
 */
package com.lanlatix.weparty.module.zalrirel.data

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * What is reported (the server's report type) and its label in the report page.
 */
enum class ReportType(val value: Int, private val descRes: Int) {
    OTHER(0, R.string.report_type_other),
    USER_INFO(1, R.string.report_type_user_info),
    AVATAR(2, R.string.report_type_avatar),
    NICK_NAME(3, R.string.report_type_nick_name),
    PERSONAL_NOTE(4, R.string.report_type_personal_note),
    PROFILE_PHOTO(5, R.string.report_type_profile_photo),
    ROOM(6, R.string.report_type_room),
    ROOM_COVER(7, R.string.report_type_room_cover),
    ROOM_CHAT(8, R.string.report_type_room_chat),
    IM_CHAT(9, R.string.report_type_im_chat),
    IM_GROUP_CHAT(10, R.string.report_type_im_group_chat),
    MOMENT_TOPIC(11, R.string.report_type_moment_topic),
    MOMENT_REPLY(12, R.string.report_type_moment_reply);

    /**
     * Read from resources on each access rather than stored, so the label follows the current
     * resources.
     */
    val reportTypeDesc: String get() = ResourceUtil.getString(descRes)

    companion object {
        // Returns the entries in declaration order, OTHER first.
        fun all(): List<ReportType> = entries
    }
}
