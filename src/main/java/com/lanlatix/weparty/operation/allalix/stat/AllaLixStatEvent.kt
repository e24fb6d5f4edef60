/*
 * Defines a statistics reporter, built on BaseReporter with the string "super_rocket", for the
 * red-packet-rain activity flow. It also holds the property keys to attach and the enum code sets
 * whose value strings are the codes reported. Each enum implements StatAction, so any constant can
 * be passed as the action.
 */
package com.lanlatix.weparty.operation.allalix.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class AllaLixStatEvent(override val action: StatAction) : BaseReporter("super_rocket") {


    /**
     * Each key wraps a fixed string name. A changed string changes what the key reports under.
     */
    val reasonKey = Property2("reason")
    val errorKey = Property2("error")

    val typeKey = Property2("type")
    val pageKey = Property2("page")
    val idKey = Property2("id")
    /**
     * For every enum here, value is the reported code and desc is only a human-readable label that
     * nothing else in the class reads.
     */
    enum class Reason(override val value: String, val desc: String) : StatAction {
        RAIN_ERR("rain_err", "红包雨页面错误"),
        TIME_OUT("time_out", "红包雨页面超时，兜底关闭"),
        ANIM_ERR("anim_err", "动画错误"),
    }

    /**
     * The codes PAGE and READY_MODE do not follow the rain_ prefix that the others use.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        PAGE("page","流程页面"),
        ENTER("rain_enter","进入红包雨活动页"),
        READY("rain_ready","动画倒数完，开始抢红包"),
        START("rain_start","红包开始下落"),
        CLICK("rain_click","点击红包雨"),
        FINISH("rain_finish","结束红包雨"),
        EXIT_ERR("rain_exit_err","异常情况离开红包雨"),
        READY_MODE("rain_ready_mode","红包雨开始倒数方式：简易模式还是vap模式"),
    }

    /**
     * SIMPLE is the only ready mode, with code "1". No other mode has a code here.
     */
    enum class ReadyType(override val value: String, val desc: String) : StatAction {
       SIMPLE("1","简易模式"),
    }

    enum class ClickType(override val value: String, val desc: String) : StatAction {
        HIT("hit","点中红包"),
        UN_HIT("un_hit","为点中"),
    }
}
