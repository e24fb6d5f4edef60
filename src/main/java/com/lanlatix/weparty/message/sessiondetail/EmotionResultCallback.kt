/*
 * Unwraps an emotion lookup result and forwards its EmotionInfo to the wrapped callback; any
 * non-success result is dropped without notice.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.common.data.Result2
import com.lanlatix.weparty.emotion.data.EmotionInfo

internal class EmotionResultCallback(
    private val callback: (EmotionInfo) -> Unit
) : (Result2<EmotionInfo>) -> Unit {

    override fun invoke(result: Result2<EmotionInfo>) {
        if (result is Result2.Success) {
            callback.invoke(result.data)
        }
    }
}
