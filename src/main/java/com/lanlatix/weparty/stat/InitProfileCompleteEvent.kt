package com.lanlatix.weparty.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

/**
 * 初始化资料完成
 */
class InitProfileCompleteEvent(override val action: StatAction = CommonEventValue.Action.EMPTY) : BaseReporter("init_profile_complete")
