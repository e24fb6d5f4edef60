/*
 * Wraps a fixed coroutine context as a scope that is also Closeable.
 */
package view.scope

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class ContextScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        // Cancels the context's Job, if it has one, together with its child coroutines.
        coroutineContext.cancel()
    }
}
