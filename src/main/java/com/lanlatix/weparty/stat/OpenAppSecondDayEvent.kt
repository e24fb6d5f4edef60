package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

/**
 * 打开应用第二天
 */
class OpenAppSecondDayEvent(override val action: StatAction = CommonEventValue.Action.EMPTY) : BaseReporter("open_app_second_day")
