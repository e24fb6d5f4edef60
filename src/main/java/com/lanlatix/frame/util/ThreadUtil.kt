package com.lanlatix.frame.util

import android.os.Handler
import android.os.Looper
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher

/**
 * Main-thread helpers: one handler on the main looper runs the posted and delayed work.
 */
val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

fun mainHandler(): Handler = mainHandler

fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

/** Runs block at once on the main thread, else posts it there. */
fun runOnMainThread(block: () -> Unit) {
    if (isMainThread()) block() else mainHandler.post(block)
}

fun runOnMainThread(block: () -> Unit, delayMillis: Long) {
    mainHandler.postDelayed(block, delayMillis)
}

fun postDelayed(runnable: Runnable, delayMillis: Long) {
    mainHandler.postDelayed(runnable, delayMillis)
}

@JvmName("postThisDelayed")
fun Runnable.postDelayed(delayMillis: Long) {
    mainHandler.postDelayed(this, delayMillis)
}

fun removeCallbacks(runnable: Runnable) {
    mainHandler.removeCallbacks(runnable)
}

@JvmName("removeThisCallbacks")
fun Runnable.removeCallbacks() {
    mainHandler.removeCallbacks(this)
}

/** Runs block on the frame's background executor. */
fun runOnThread(block: () -> Unit) {
    Dispatcher.getExecutor().execute(block)
}
