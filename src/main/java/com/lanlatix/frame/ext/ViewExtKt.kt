/*
 * Turns a view's clicks into a Flow that emits Unit per click while it is collected.
 */
package com.lanlatix.frame.ext

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun View.clicks(): Flow<Unit> = callbackFlow<Unit> {
    // This replaces any click listener already on the view, and trySend drops a click rather than
    // suspend when the buffer is full.
    setOnClickListener { trySend(Unit) }
    awaitClose { setOnClickListener(null) }
}
