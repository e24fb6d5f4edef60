/*
 * Adapts a callback on EmotionInfo to accept a Result2: only a Result2.Success passes its data on,
 * other results are dropped.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.common.data.Result2
import com.lanlatix.weparty.emotion.data.EmotionInfo

private class EmotionResCallback(private val callback: (EmotionInfo) -> Unit) : (Result2<EmotionInfo>) -> Unit {
    override fun invoke(it: Result2<EmotionInfo>) {
        if (it is Result2.Success) {
            callback(it.data)
        }
    }
}
