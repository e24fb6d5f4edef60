package com.lanlatix.weparty.module.zalrirel.data

/**
 * Where a report was started from; the report dialog picks its actions by it.
 */
enum class ReportFrom {
    NO_INIT,
    ROOM_DETAIL,
    ROOM_MEMBER,
    USER_PROFILE,
    SESSION_DETAIL,
    CHAT_MESSAGE,
    IMAGE_PREVIEW,
    VIDEO_PREVIEW,
    MOMENT,
    CALL;

    /** The source as the report screens log it: its place in this list. */
    val scene: Int get() = ordinal
}
