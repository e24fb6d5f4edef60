/*
 * Wraps a NoopWindowAttachListener as a function that removes it from a passed ViewTreeObserver,
 * but only while that observer is alive.
 */
package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

private class DoOnWindowAttachRemove(
    private val listener: NoopWindowAttachListener,
) : (ViewTreeObserver) -> Unit {
    override fun invoke(observer: ViewTreeObserver) {
        observer.removeWindowAttachListenerIfAlive(listener)
    }
}
