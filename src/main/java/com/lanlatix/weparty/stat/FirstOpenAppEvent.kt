package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

/**
 * 首次打开应用
 */
class FirstOpenAppEvent(override val action: StatAction = CommonEventValue.Action.EMPTY) : BaseReporter("first_open_app")
