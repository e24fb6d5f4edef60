/*
 * Add and remove helpers for global-layout, pre-draw and window-attach listeners. They act only on
 * a live observer, because ViewTreeObserver throws IllegalStateException once it is dead; on a
 * dead one each call does nothing.
 */
package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

/**
 * A dead observer is skipped, so the listener is not registered anywhere and will not fire.
 */
fun ViewTreeObserver.addGlobalLayoutListenerIfAlive(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    if (isAlive) {
        addOnGlobalLayoutListener(listener)
    }
}

fun ViewTreeObserver.addPreDrawListenerIfAlive(listener: ViewTreeObserver.OnPreDrawListener) {
    if (isAlive) {
        addOnPreDrawListener(listener)
    }
}

fun ViewTreeObserver.addWindowAttachListenerIfAlive(listener: ViewTreeObserver.OnWindowAttachListener) {
    if (isAlive) {
        addOnWindowAttachListener(listener)
    }
}

/**
 * A dead observer is skipped, so a listener added to it earlier stays there; callers reach the
 * live one through getObserver.
 */
fun ViewTreeObserver.removeGlobalLayoutListenerIfAlive(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    if (isAlive) {
        removeOnGlobalLayoutListener(listener)
    }
}

fun ViewTreeObserver.removeWindowAttachListenerIfAlive(listener: ViewTreeObserver.OnWindowAttachListener) {
    if (isAlive) {
        removeOnWindowAttachListener(listener)
    }
}

/**
 * As with the other removals, a dead observer makes this a silent no-op rather than an exception.
 */
fun ViewTreeObserver.removePreDrawListenerIfAlive(listener: ViewTreeObserver.OnPreDrawListener) {
    if (isAlive) {
        removeOnPreDrawListener(listener)
    }
}
