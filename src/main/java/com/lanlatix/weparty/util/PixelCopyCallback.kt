/*
 * Relays a PixelCopy completion to a six-argument onPixelCopyFinished function, passing its
 * captured done flag, result callback, view, target bitmap and latch together with the copy result
 * code.
 */
package com.lanlatix.weparty.util

import android.graphics.Bitmap
import android.view.PixelCopy
import android.view.View
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class PixelCopyCallback(
    val doneFlag: Ref.BooleanRef,
    val resultCallback: (Bitmap?) -> Unit,
    val view: View,
    val bitmap: Bitmap?,
    val latch: CountDownLatch
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        // Resolves by argument count to the six-argument function, not back to this override.
        onPixelCopyFinished(
            doneFlag,
            resultCallback,
            view,
            bitmap,
            latch,
            copyResult
        )
    }
}
