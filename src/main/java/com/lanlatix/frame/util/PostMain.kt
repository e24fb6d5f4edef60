package com.lanlatix.frame.util

/** Posts runnable to the main thread's handler (to run after the current work). */
fun postMain(runnable: Runnable) {
    mainHandler.post(runnable)
}
