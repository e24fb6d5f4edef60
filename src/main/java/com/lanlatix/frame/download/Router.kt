/*
 * Provides static entry points that build a download service from a config and install the factory
 * used by DownloadService's companion. create forwards to createService, and setInitiator forwards
 * to install.
 */
package com.lanlatix.frame.download

import app.download.config.DownloadConfig

/**
 * 用于创建和注册下载服务实例
 */
object Router {
    /**
     * 创建下载服务实例
     * @param config 下载配置
     * @return 下载服务实例
     */
    @JvmStatic
    @Synchronized
    fun createService(config: DownloadConfig): ProfileDecorateData {
        return DownloadService(config)
    }

    /**
     * 注册下载服务的创建方法
     * @param initiator 创建下载服务的方法
     */
    @JvmStatic
    fun create(config: DownloadConfig): ProfileDecorateData = createService(config)

    @JvmStatic
    fun setInitiator(initiator: () -> ProfileDecorateData) = install(initiator)

    @JvmStatic
    fun install(initiator: () -> ProfileDecorateData) {
        // Only forwards the factory; Router itself keeps no state.
        DownloadService.Companion.setInitiator(initiator)
    }
}
