package com.lanlatix.frame.download.task

/**
 * How soon a download runs: the queue runs higher values first.
 */
enum class TaskPriority(val priority: Long) {
    LOW(0L),
    NORMAL(1L),
    HIGH(2L),
    HIGHEST(3L);

    companion object {
        fun normalize(priority: TaskPriority): Long = priority.priority
    }
}
