package com.lanlatix.weparty.level.viewmodel

import app.level.api.LevelApi
import com.lanlatix.weparty.App

// Creates the level HTTP service for the lazy property in LevelViewModel.
internal object LevelHttpServiceInitializer : () -> LevelApi {
    /**
     * Each invoke asks the network service again; creating it once depends on the caller.
     */
    override fun invoke(): LevelApi {
        return App.instance.networkService.getService(LevelApi::class.java)
    }
}
