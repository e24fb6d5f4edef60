package com.lanlatix.weparty.roomtask.manager

import app.task.TaskRepository

/**
 * Created on first access. Kotlin's default lazy is synchronized, so every caller shares one
 * instance.
 */
val roomTaskManager: TaskRepository by lazy {
    TaskRepository()
}
