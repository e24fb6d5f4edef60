package com.lanlatix.weparty.profile.tags.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * Reports under event id "user_tags" what the user did with their profile tags; labels holds the
 * chosen tags as JSON (tag class id to tag ids).
 */
class UserTagsStatEvent(override val action: StatAction) : BaseReporter("user_tags") {

    val labels = Property2("labels")

    enum class Action(override val value: String) : StatAction {
        /** The user saved their tags. */
        SET("1"),
    }
}
