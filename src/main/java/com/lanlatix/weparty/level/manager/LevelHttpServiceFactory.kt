/*
 * Function object that creates the LevelApi client through the application's network service on
 * every call.
 */
package com.lanlatix.weparty.level.manager

import com.lanlatix.weparty.App
import app.level.api.LevelApi

object LevelHttpServiceFactory : () -> LevelApi {
    override fun invoke(): LevelApi {
        return App.instance.networkService.createService(LevelApi::class.java)
    }
}
