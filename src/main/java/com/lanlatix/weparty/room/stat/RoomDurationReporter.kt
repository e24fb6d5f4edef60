/*
 * Turns changes in a room's member count, its jaldeVik count and the current room id into
 * RoomDurationStatEvent reports, each covering the interval since the previous change. The three
 * public methods share the four fields below, and each runs its body in a coroutine started by
 * launch on this object. An interval is closed by reporting the counts that held during it,
 * multiplied by its length in elapsedRealtime milliseconds. The new count or room is then stored
 * and the clock restarts. A lastTimestamp of zero means no interval is open, so the first change
 * only starts one.
 */
package com.lanlatix.weparty.room.stat

import android.os.SystemClock
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameCallback
import kotlinx.coroutines.launch

object RoomDurationReporter : BaseFrame<FrameCallback>() {

    /**
     * Mic-on count for the open interval; the mic-off count is roomMemberNum minus this, floored
     * at zero.
     */
    private var micOnMemberNum = 0L

    private var roomMemberNum = 0L

    /**
     * elapsedRealtime at the start of the open interval, or zero when none is open.
     */
    private var lastTimestamp = 0L

    private var roomId = 0L

    fun memberChange(roomMemberNum: Long) {
        launch {
            // The first event after a reset only records the count and starts the interval;
            // nothing is reported.
            if (lastTimestamp == 0L) {
                micOnMemberNum = 0L
                this@RoomDurationReporter.roomMemberNum = roomMemberNum
                lastTimestamp = SystemClock.elapsedRealtime()
                return@launch
            }

            // An unchanged count leaves the interval running, so repeated equal updates produce no
            // report.
            if (roomMemberNum == this@RoomDurationReporter.roomMemberNum) {
                return@launch
            }

            val nowTimestamp = SystemClock.elapsedRealtime()

            val diffTimestamp = nowTimestamp - lastTimestamp
            lastTimestamp = nowTimestamp

            // Example: 5 members, 2 mic on and 10000 ms give 3 off, a micOnDuration of 20000 and a
            // micOffDuration of 30000.
            var micOffMemberNum = this@RoomDurationReporter.roomMemberNum - micOnMemberNum
            if (micOffMemberNum < 0) {
                micOffMemberNum = 0
            }

            val micOnDuration = micOnMemberNum * diffTimestamp
            val micOffDuration = micOffMemberNum * diffTimestamp

            // The event carries the counts of the interval being closed; the new count is stored
            // only after report.
            val stat = RoomDurationStatEvent().apply {
                this.micOnNum.set(micOnMemberNum)
                this.micOffNum.set(micOffMemberNum)
                this.micOnDuration.set(micOnDuration)
                this.micOffDuration.set(micOffDuration)
                this.duration.set(diffTimestamp)
                this.roomId.set(this@RoomDurationReporter.roomId)
            }
            stat.report()

            this@RoomDurationReporter.roomMemberNum = roomMemberNum
        }
    }

    fun jaldeVikChange(micOnMemberNum: Long) {
        launch {
            // Same start, skip and report steps as memberChange, applied to the mic-on count
            // instead of the member count.
            if (lastTimestamp == 0L) {
                this@RoomDurationReporter.micOnMemberNum = micOnMemberNum
                roomMemberNum = 0L
                lastTimestamp = SystemClock.elapsedRealtime()
                return@launch
            }

            if (micOnMemberNum == this@RoomDurationReporter.micOnMemberNum) {
                return@launch
            }

            val nowTimestamp = SystemClock.elapsedRealtime()

            val diffTimestamp = nowTimestamp - lastTimestamp
            lastTimestamp = nowTimestamp

            var micOffMemberNum = roomMemberNum - this@RoomDurationReporter.micOnMemberNum
            if (micOffMemberNum < 0) {
                micOffMemberNum = 0
            }

            val micOnDuration = this@RoomDurationReporter.micOnMemberNum * diffTimestamp
            val micOffDuration = micOffMemberNum * diffTimestamp

            val stat = RoomDurationStatEvent().apply {
                this.micOnNum.set(this@RoomDurationReporter.micOnMemberNum)
                this.micOffNum.set(micOffMemberNum)
                this.micOnDuration.set(micOnDuration)
                this.micOffDuration.set(micOffDuration)
                this.duration.set(diffTimestamp)
                this.roomId.set(this@RoomDurationReporter.roomId)
            }
            stat.report()

            this@RoomDurationReporter.micOnMemberNum = micOnMemberNum
        }
    }

    /**
     * A roomId of zero means leaving; a nonzero id either starts tracking a room or switches from
     * another one.
     */
    fun roomChange(roomId: Long) {
        launch {
            val nowTimestamp = SystemClock.elapsedRealtime()

            var micOffMemberNum = roomMemberNum - micOnMemberNum
            if (micOffMemberNum < 0) {
                micOffMemberNum = 0
            }

            // Leaving closes the interval if one is open, then clears all state so the next events
            // start fresh.
            if (roomId == 0L) {
                val diffTimestamp = nowTimestamp - lastTimestamp
                // Read before lastTimestamp is overwritten: with no open interval, diffTimestamp
                // is the whole clock value, so that report is skipped.
                val intervalOpen = lastTimestamp != 0L
                lastTimestamp = nowTimestamp

                val micOnDuration = micOnMemberNum * diffTimestamp
                val micOffDuration = micOffMemberNum * diffTimestamp

                val report = RoomDurationStatEvent().apply {
                    this.micOnNum.set(micOnMemberNum)
                    this.micOffNum.set(micOffMemberNum)
                    this.micOnDuration.set(micOnDuration)
                    this.micOffDuration.set(micOffDuration)
                    this.duration.set(diffTimestamp)
                    this.roomId.set(this@RoomDurationReporter.roomId)
                }

                // The pair of new and previous room ids is built but not used.
                roomId to this@RoomDurationReporter.roomId
                if (intervalOpen) report.report()

                this@RoomDurationReporter.roomId = 0L
                lastTimestamp = 0L
                micOnMemberNum = 0L
                roomMemberNum = 0L
                return@launch
            }

            // The first room, or the same room again, restarts the interval and zeroes both counts
            // without reporting.
            if (this@RoomDurationReporter.roomId == 0L || this@RoomDurationReporter.roomId == roomId) {
                this@RoomDurationReporter.roomId = roomId
                lastTimestamp = nowTimestamp
                micOnMemberNum = 0L
                roomMemberNum = 0L
                return@launch
            }

            // Switching to another room reports the old room's interval under the old roomId, then
            // starts the new room from zero counts.
            val diffTimestamp = nowTimestamp - lastTimestamp
            lastTimestamp = nowTimestamp

            val micOnDuration = micOnMemberNum * diffTimestamp
            val micOffDuration = micOffMemberNum * diffTimestamp

            val report = RoomDurationStatEvent().apply {
                this.micOnNum.set(micOnMemberNum)
                this.micOffNum.set(micOffMemberNum)
                this.micOnDuration.set(micOnDuration)
                this.micOffDuration.set(micOffDuration)
                this.duration.set(diffTimestamp)
                this.roomId.set(this@RoomDurationReporter.roomId)
            }

            // The pair of new and previous room ids is built but not used.
            roomId to this@RoomDurationReporter.roomId
            report.report()

            this@RoomDurationReporter.roomId = roomId
            lastTimestamp = nowTimestamp
            micOnMemberNum = 0L
            roomMemberNum = 0L
        }
    }
}
