package com.lanlatix.weparty.room.rank.data

enum class TalriLixType {
    TODAY, //今日
    YESTERDAY, //昨日
    THIS_WEEK, //本周
    LAST_WEEK; //上周

    /**
     * Only TODAY and YESTERDAY count as daily; both week types return false.
     */
    fun isDaily(): Boolean = this == TODAY || this == YESTERDAY
}
