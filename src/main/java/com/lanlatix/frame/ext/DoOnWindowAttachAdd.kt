/*
 * Wraps a NoopWindowAttachListener as a function that adds it to a passed ViewTreeObserver, but
 * only while that observer is alive.
 */
package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

private class DoOnWindowAttachAdd(
    private val listener: NoopWindowAttachListener,
) : (ViewTreeObserver) -> Unit {
    override fun invoke(observer: ViewTreeObserver) {
        observer.addWindowAttachListenerIfAlive(listener)
    }
}
