/*
 * Wraps a global-layout listener as a function that adds it to any ViewTreeObserver passed in,
 * skipping observers that are no longer alive.
 */
package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

private class DoOnGlobalLayoutAdd(
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) : (ViewTreeObserver) -> Unit {
    override fun invoke(observer: ViewTreeObserver) {
        observer.addGlobalLayoutListenerIfAlive(listener)
    }
}
