/*
 * Registers the "setting" feature as a dynamic module for ISettingService; it adds no methods of
 * its own, and emptyService returns an implementation whose impl is null.
 */
package com.lanlatix.weparty.module.setting

import com.lanlatix.frame.aab.BaseDynamicModule

object SettingModule : BaseDynamicModule<ISettingService>(ISettingService::class),ISettingService {
    override val featureName: String get() {
        return "setting"
    }

    override fun emptyService(): ISettingService {
        return object : ISettingService {
            override val impl: ISettingService? get() {
                return null
            }
        }
    }
}
