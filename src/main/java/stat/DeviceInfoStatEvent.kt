package stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

/**
 * 设备信息统计事件: the device id and Android id sent with the share module's user type report.
 */
class DeviceInfoStatEvent(
    override val action: StatAction = Action.REPORT,
) : BaseReporter("device_info") {

    val deviceId = Property2("device_id")
    val androidId = Property2("android_id")

    enum class Action(override val value: String, val desc: String) : StatAction {
        REPORT("report", "上报设备信息"),
    }
}
