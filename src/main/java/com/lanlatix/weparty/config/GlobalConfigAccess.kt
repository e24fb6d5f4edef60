package com.lanlatix.weparty.config

/**
 * The app's one global config service, under the names its callers reach it by.
 */
private val globalConfig: GlobalConfigService by lazy { GlobalConfigManager() }

fun globalConfigService(): GlobalConfigService = globalConfig

fun getGlobalConfigService(): GlobalConfigService = globalConfig

fun globalConfigManager(): GlobalConfigService = globalConfig

fun getGlobalConfigManager(): GlobalConfigService = globalConfig

val globalConfigManager: GlobalConfigService
    @JvmName("globalConfigManagerValue") get() = globalConfig
