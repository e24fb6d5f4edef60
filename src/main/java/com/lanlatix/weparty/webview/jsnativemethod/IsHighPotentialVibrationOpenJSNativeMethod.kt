/*
 * Reports whether the current user's high-potential vibration prompt is switched on. It fetches
 * that decoration for the current uid off the calling thread, then resolves the JS callback with a
 * boolean. A failed fetch reports a client error instead.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.HighPotentialVibrationPromptDecor
import com.lanlatix.weparty.module.profile.decorate.data.HighPotentialVibrationSwitch
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.common.data.Result2

class IsHighPotentialVibrationOpenJSNativeMethod : NativeMethod<Any, IsHighPotentialVibrationOpenRes> {
    override val methodName: String = "isHighPotentialVibrationOpen"

    override fun handle(data: Any, callback: JSCallback<IsHighPotentialVibrationOpenRes>?) {
        // Each call launches in its own new scope on the IO dispatcher, so the uid lookup and
        // decoration fetch run off the calling thread.
        CoroutineScope(Dispatcher.io()).launch {
            val uid = ProfileModule.getCurrentUid()

            val result = ProfileModule.fetchUserDecor(uid, DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT)
            when (result) {
                is Result2.Failure -> {
                    callback?.onError(JSResponse.JSError.CLIENT_ERROR)
                }
                is Result2.Success -> {
                    // A missing decoration, or one of another type, makes the safe cast yield
                    // null. The response is then false rather than an error.
                    val homePopup = (result.data as? HighPotentialVibrationPromptDecor)
                    callback?.resolve(IsHighPotentialVibrationOpenRes(
                        homePopup?.open == HighPotentialVibrationSwitch.OPEN.switch
                    ))
                }
            }
        }
    }
}
