/*
 * Stores a scope, context, start mode and block so that the launch can wait until an error
 * callback is supplied. Each launch call starts the block again in the stored scope, with a
 * handler that passes uncaught exceptions and their context to that callback.
 */
package com.lanlatix.frame.ext

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CoroutineLauncher(
    private val coroutineScope: CoroutineScope,
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val block: suspend CoroutineScope.() -> Unit
) {

    fun launch(catcher: (context: CoroutineContext, throwable: Throwable) -> Unit): Job {
        // The handler is added on the right of plus, so it replaces any CoroutineExceptionHandler
        // already in the stored context.
        return coroutineScope.launch(
            context + CatchingExceptionHandler(catcher),
            start,
            block
        )
    }

    private class CatchingExceptionHandler(
        private val catcher: (context: CoroutineContext, throwable: Throwable) -> Unit
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            catcher.invoke(context, exception)
        }
    }
}
