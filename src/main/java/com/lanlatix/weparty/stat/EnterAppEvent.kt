package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

/**
 * 进入应用事件
 */
class EnterAppEvent(override val action: StatAction = CommonEventValue.Action.EMPTY) : BaseReporter("enter_app")
