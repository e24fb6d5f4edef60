/*
 * Reports statistics under the event key "top_supporter_invite". The action passed in says what
 * happened, and result and code are extra fields carried with the event.
 */
package com.lanlatix.weparty.operation.invite.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 *  @desc 大R邀请统计事件
 */
class BigSupportEvent(override val action: StatAction) : BaseReporter("top_supporter_invite"){

  val result = Property2("result")
  val code = Property2("code")

  /**
   * Each value is the code sent with the event. desc is only a readable label.
   */
  enum class Action(override val value: String,val desc:String): StatAction{
    SHOW_BIG_SUPPORT("0","大R邀请页曝光"),
    SHARE("1","分享"),
  }

  enum class SHARE_RESULT(override val value: String,val desc:String): StatAction{
    SUCCESS("0","成功"),
    FAIL("1","失败"),
    CANCEL("2","取消"),
  }
}
