/*
 * Bridge handler that turns the high potential vibration prompt on or off. It maps the page's open
 * flag to a switch value and sends it through ProfileModule.fetchDecor as the
 * HIGH_POTENTIAL_VIBRATION_PROMPT decor. It then tells the page the state read from the returned
 * decor. The work runs in a coroutine on the main dispatcher, so the reply always comes after
 * handle returns. A failed fetch reports CLIENT_ERROR instead of a result.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import app.common.data.Result2 as ModuleResult
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.HighPotentialVibrationPromptDecor
import com.lanlatix.weparty.module.profile.decorate.data.HighPotentialVibrationSwitch
import webview.jsbridge.JSCallback
import com.lanlatix.weparty.webview.jsbridge.data.JSResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.web.handler.RequestHandler as NativeMethod

class SwitchHighPotentialVibrationJSNativeMethod : NativeMethod<SwitchHighPotentialVibrationReq, SwitchHighPotentialVibrationRes> {
    override val methodName: String
        get() = "switchHighPotentialVibration"

    override fun handle(data: SwitchHighPotentialVibrationReq, callback: JSCallback<SwitchHighPotentialVibrationRes>?) {
        // Runs on the main dispatcher. The fetch suspends, so the page's callback fires after
        // handle has already returned.
        CoroutineScope(Dispatcher.mainDispatcher).launch {
            // open=true picks the OPEN switch value and false picks CLOSE; the value is sent as a
            // string.
            val switch = if (data.open) {
                HighPotentialVibrationSwitch.OPEN.switch
            } else {
                HighPotentialVibrationSwitch.CLOSE.switch
            }
            when (val result = ProfileModule.fetchDecor(DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT, switch.toString())) {
                is ModuleResult.Success -> {
                    // The reply reflects the state the fetch returned, not the one requested. If
                    // the returned data isn't a HighPotentialVibrationPromptDecor, its open is
                    // read as null before being compared with OPEN.switch.
                    val open = (result.data as? HighPotentialVibrationPromptDecor)?.open == HighPotentialVibrationSwitch.OPEN.switch
                    callback?.resolve(SwitchHighPotentialVibrationRes(open))
                }

                is ModuleResult.Failure -> {
                    // Every failure maps to the same CLIENT_ERROR, whatever the cause.
                    callback?.onError(JSResponse.JSError.CLIENT_ERROR)
                }
            }
        }
    }
}
