/*
 * Defines the account_birthday_selection statistics event: the constructor takes the StatAction
 * being reported, two keys name the page and button fields, and the nested enums supply their
 * coded values.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class AccountBirthdaySelectStatEvent(override val action: StatAction) : BaseReporter(
    "account_birthday_selection"
) {
    val pageKey = Property2("page")
    val btnKey = Property2("btn")

    enum class Page(
        override val value: String,
        val desc: String
    ) : StatAction {
        BIRTHDAY_SELECT("1", "生日选择页")
    }

    /**
     * Each constant reports a fixed string code rather than its ordinal, so reordering constants
     * leaves reported values unchanged; desc only carries a readable label.
     */
    enum class Btn(
        override val value: String,
        val desc: String
    ) : StatAction {
        RETURN("1", "返回上一步"),
        NEXT("2", "执行下一步")
    }
}
