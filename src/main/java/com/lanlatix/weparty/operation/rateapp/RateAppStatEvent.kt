/*
 * Reports one rate-app statistic under the "rate_app" category. The dialog creates an instance per
 * event and calls report(), and each enum constant carries the value that is reported plus a
 * description.
 */
package com.lanlatix.weparty.operation.rateapp

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class RateAppStatEvent(override val action: StatAction) : BaseReporter("rate_app") {

    enum class RateDialog(override val value: String, val desc: String) : StatAction {
        SHOW_RATE_DIALOG("show_rate_app_dialog", "显示评分弹窗")
    }

    enum class RateStar(override val value: String, val desc: String) : StatAction {
        STAR_1("star_1", "1星"),
        STAR_2("star_2", "2星"),
        STAR_3("star_3", "3星"),
        STAR_4("star_4", "4星"),
        STAR_5("star_5", "5星")
    }
}
