/*
 * Loads emotion packages through a fixed chain of fallbacks, and every path ends by notifying with
 * a copy of the manager's package list. The first step is a remote fetch, when forced or stale. If
 * that does not succeed and memory is empty, the local list is loaded. When that local load fails,
 * an unforced remote fetch is tried again.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.data.Result2

/**
 * 表情包加载任务
 *
 */
class EmotionPackagesLoadTask(
    private val forceNet: Boolean,
    private val manager: EmotionManager
) {

    suspend fun run() {
        val curTime = System.currentTimeMillis()
        // 小于30分钟且不是强制网络请求，则不请求接口
        if (forceNet || curTime - manager.lastFetchTimeOf() > 30 * 60 * 1000) {
            val remoteResult = manager.getRemoteEmotionPackagesOf()
            if (remoteResult is Result2.Success) {
                manager.notifyPackagesOf(manager.copyPackagesOf())
                return
            }
        }
        if (manager.packagesOf().isEmpty()) {
            val localResult = manager.loadLocalPackagesOf()
            if (localResult is Result2.Success) {
                // Even after a successful local load, remote is requested with true before
                // notifying.
                manager.getRemoteEmotionPackagesOf(true)
                manager.notifyPackagesOf(manager.copyPackagesOf())
                return
            } else if (!forceNet) {
                val remoteResult = manager.getRemoteEmotionPackagesOf()
                if (remoteResult is Result2.Success) {
                    manager.notifyPackagesOf(manager.copyPackagesOf())
                    return
                }
            }
        }
        // Reached when remote was skipped or failed while packages exist, or when all fallbacks
        // failed. Listeners are notified whatever this call returns.
        manager.getRemoteEmotionPackagesOf(true)
        manager.notifyPackagesOf(manager.copyPackagesOf())
    }
}
