package com.lanlatix.weparty.module.operation.roomactivity.data

/**
 * The state of a room's CP activity (CPActivityInfo.activityStatus): waiting for the host to
 * start it, or running.
 */
enum class ActivityStatus(val status: Int) {
    Waiting(0),
    Running(1)
}
