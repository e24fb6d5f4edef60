/*
 * Holds the fields of a room_duration event, covering mic-on and mic-off counts and durations,
 * total duration and room id. Callers set these fields before sending; the action defaults to
 * EMPTY.
 */
package com.lanlatix.weparty.room.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatAction

class RoomDurationStatEvent(
    override val action: StatAction = CommonEventValue.Action.EMPTY
) : BaseReporter("room_duration") {

    val micOnNum = Property2("mic_on_num")
    val micOffNum = Property2("mic_off_num")
    val micOnDuration = Property2("mic_on_duration")
    val micOffDuration = Property2("mic_off_duration")
    val duration = Property2("duration")
    val roomId = Property2("room_id")
}
