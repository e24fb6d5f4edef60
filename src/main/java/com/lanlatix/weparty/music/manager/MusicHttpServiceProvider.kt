/*
 * On each call, supplies the LikeOperateResult service fetched by its class from the app-wide
 * network service.
 */
package com.lanlatix.weparty.music.manager

import com.lanlatix.weparty.App
import app.moment.operate.LikeOperateResult

private object MusicHttpServiceProvider : () -> LikeOperateResult {
    override fun invoke(): LikeOperateResult {
        return App.instance.networkService.getService(LikeOperateResult::class.java)
    }
}
