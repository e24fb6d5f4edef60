package com.lanlatix.frame.download

import com.lanlatix.frame.download.task.Task

/**
 * 下载服务接口
 */
interface ProfileDecorateData {
    /**
     * 添加下载任务
     * @param item 下载任务
     */
    fun addTask(item: Task)

    /**
     * 添加下载任务
     * @param item 下载任务
     */
    fun addPriorityTask(item: Task)

    fun stopAccepting()

    fun startDownloads()

    /**
     * 获取任务
     * @param taskUrl 任务URL
     */
    fun getTask(taskUrl: String): Task?

    // The other names callers use: the network pauses and resumes downloads, enqueue adds one.
    fun pause() = stopAccepting()

    fun resume() = startDownloads()

    fun enqueue(item: Task) = addTask(item)
}
