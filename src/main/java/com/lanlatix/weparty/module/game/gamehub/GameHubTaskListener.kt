/*
 * Forwards download task events to GameHubManager. Each task id is turned back into a game through
 * GameDownloadPaths, and events whose id matches no game are dropped.
 */
package com.lanlatix.weparty.module.game.gamehub

import com.lanlatix.frame.download.task.Task
import app.common.data.ServerError
import app.download.listener.TaskListener
import app.game.download.GameDownloadPaths
import app.log.Logger3 as Logger

internal class GameHubTaskListener(private val manager: GameHubManager) : TaskListener {
    override fun onProgress(task: Task, progress: Int?, downloadedBytes: Long, totalBytes: Long) {
        val game = GameDownloadPaths.gameFromTaskId(task.id) ?: return
        manager.notifyTaskDownloadUpdate(game, progress, downloadedBytes, totalBytes)
    }

    override fun onStart(task: Task) {
        val game = GameDownloadPaths.gameFromTaskId(task.id) ?: return
        manager.resetDownloadProgress(game)
    }

    override fun onComplete(task: Task) {
        val game = GameDownloadPaths.gameFromTaskId(task.id) ?: return
        manager.notifyTaskDownloadFinish(game)
    }

    override fun onError(task: Task, error: ServerError) {
        // The error is logged before the game lookup, so it is recorded even for tasks that match
        // no game.
        Logger.e("tag_game", "DownloadTask($task), error:$error")
        val game = GameDownloadPaths.gameFromTaskId(task.id) ?: return
        manager.notifyTaskDownloadFail(game)
    }
}
