package com.lanlatix.frame.download.task

/**
 * The states a Task's status can take, one singleton per state.
 */
sealed class TaskStatus {
    data object Waiting : TaskStatus()
    data object Downloading : TaskStatus()
    data object Pause : TaskStatus()
    data object Failed : TaskStatus()
    data object Succeed : TaskStatus()
}
