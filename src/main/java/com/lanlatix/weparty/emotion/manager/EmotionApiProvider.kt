/*
 * Supplies the emotion API as a function object that fetches the EmotionApi service from the app's
 * network service on every invocation.
 */
package com.lanlatix.weparty.emotion.manager

import app.emotion.api.EmotionApi
import com.lanlatix.weparty.App

/**
 * 获取表情api接口
 *
 */
internal object EmotionApiProvider : () -> EmotionApi {

    override fun invoke(): EmotionApi {
        return App.instance.networkService.getService(EmotionApi::class.java)
    }
}
