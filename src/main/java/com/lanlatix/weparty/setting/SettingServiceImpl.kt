/*
 * Implements the settings service and exposes itself as impl.
 */
package com.lanlatix.weparty.setting

import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.setting.ISettingService
import app.setting.api.RoomListRegionApi

class SettingServiceImpl : ISettingService {

    /**
     * Created on first access only, so construction does not touch the app's network service.
     */
    private val regionHttpService by lazy {
        App.instance
            .networkService
            .getService(RoomListRegionApi::class.java)
    }

    override val impl: ISettingService get() = this
}
