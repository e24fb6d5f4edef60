package com.lanlatix.frame.apmnew.system

import apm.core.ApmManager
import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * Properties initialised with apply are captured at construction, so page is the activity when the
 * event is created, not when it is reported.
 */
class SystemInfoStatEvent(override val action: Action) : BaseReporter("APM-SystemInfo") {

    val count = Property2("count")

    /**
     * Span between the first and latest sample timestamps.
     */
    val intKey1 = Property2("int_key_1")
    val avgTime = Property2("avg_time") // 单次采样的平均耗时
    val intKey2 = Property2("int_key_2") // 采样内的最大线程数
    val intKey3 = Property2("int_key_3") // 采样内的平均线程数
    val intKey4 = Property2("int_key_4") // 采样内的最大文件句柄数
    val intKey5 = Property2("int_key_5") // 采样内的平均文件句柄数
    val intKey6 = Property2("int_key_6") // 采样内的低内存次数
    val intKey7 = Property2("int_key_7") // 采样内的单条最大的 java 内存
    val intKey8 = Property2("int_key_8") // 采样内的平均 java 内存
    val intKey9 = Property2("int_key_9") // 采样内的单条最大的 native 内存
    val intKey10 = Property2("int_key_10") // 采样内的平均 native 内存

    val longKey1 = Property2("long_key_1") // 采样内的单条最大的总 pss
    val longKey2 = Property2("long_key_2") // 采样内的平均总 pss
    val longKey3 = Property2("long_key_3") // 采样内的单条最大的 java 内存对应的 pss
    val longKey4 = Property2("long_key_4") // 采样内的平均 java 内存对应的 pss
    val longKey5 = Property2("long_key_5") // 采样内的单条最大的 native 内存对应的 pss
    val longKey6 = Property2("long_key_6") // 采样内的平均 native 内存对应的 pss
    val longKey7 = Property2("long_key_7") // 采样内的单条最大的 other 内存对应的 pss
    val longKey8 = Property2("long_key_8") // 采样内的平均 other 内存对应的 pss
    val longKey9 = Property2("long_key_9") // 进程的 VmSize
    val longKey10 = Property2("long_key_10") // Java 堆内存上限

    val doubleKey1 = Property2("double_key_1") // 采样内的平均的内存使用率
    val eventValue = Property2("event_value") // 采样数据

    private val strKey1 = Property2("str_key_1").apply { set(System.getProperty("os.arch")) } // CPU 架构
    private val page = Property2("page").apply { set(ApmManager.activityName) } // 当前页面
    /**
     * The only string key that is public, so code outside this class can set it.
     */
    val strKey6 = Property2("str_key_6")
    private val strKey7 = Property2("str_key_7")
    private val strKey8 = Property2("str_key_8")
    private val strKey9 = Property2("str_key_9")
    private val strKey10 = Property2("str_key_10")

    /**
     * value is the string sent as the action; desc is descriptive only.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        SCHEDULED("1", "定时采样上报"),
        THRESHOLD_REACHED("2", "达到指定阈值时上报");
    }
}
