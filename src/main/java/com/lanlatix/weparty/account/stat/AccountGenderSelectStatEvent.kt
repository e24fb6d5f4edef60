/*
 * Defines the account_gender_selection statistics event: the constructor takes the StatAction
 * reported, and page, button and type keys pair with three nested enums whose string codes
 * implement StatAction.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class AccountGenderSelectStatEvent(override val action: StatAction) : BaseReporter(
    "account_gender_selection"
) {
    val pageKey = Property2("page")
    val btnKey = Property2("btn")
    val typeKey = Property2("type")

    enum class Page(
        override val value: String,
        val desc: String
    ) : StatAction {
        GENDER_SELECT("1", "性别选择页")
    }

    enum class Btn(
        override val value: String,
        val desc: String
    ) : StatAction {
        RETURN("1", "返回上一步"),
        NEXT("2", "执行下一步")
    }

    /**
     * Gender choices are coded 1 for male and 2 for female, so a selection can be recorded under
     * the type key as a short code instead of a label.
     */
    enum class Type(
        override val value: String,
        val desc: String
    ) : StatAction {
        MALE("1", "男"),
        FEMALE("2", "女")
    }
}
