package com.lanlatix.weparty.module.setting

import com.lanlatix.frame.aab.BaseDynamicModule

object SettingModule : BaseDynamicModule<ISettingService>(ISettingService::class),ISettingService {
    override fun getFeatureName(): String {
        return "setting"
    }

    /**
     * Fallback service with no members beyond getImpl, which returns null.
     */
    override fun emptyService(): ISettingService {
        return object : ISettingService {
            override fun getImpl(): ISettingService? {
                return null
            }
        }
    }
}
