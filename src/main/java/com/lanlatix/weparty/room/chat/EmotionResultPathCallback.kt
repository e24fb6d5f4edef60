/*
 * Wraps a callback for a result holding a list of strings and forwards each result unchanged.
 */
package com.lanlatix.weparty.room.chat

import app.common.data.Result2

class EmotionResultPathCallback(private val callback: (Result2<List<String>>) -> Unit) : (Result2<List<String>>) -> Unit {
    override fun invoke(result: Result2<List<String>>) {
        callback(result)
    }
}
