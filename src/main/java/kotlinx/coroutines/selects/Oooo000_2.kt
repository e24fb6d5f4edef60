@file:JvmName("Oooo000_2")

package kotlinx.coroutines.selects

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Oooo0_2

/**
 * Fixes the receiver to Any? and then applies the same dispatch-or-direct rule as OooO0OO.
 */
fun Oooo0_2<Any?>.OooO00o(value: Any?) {
    OooO0OO(value)
}

/**
 * Exception counterpart of the function above, with the same dispatcher check.
 */
fun Oooo0_2<*>.OooO0O0(exception: Throwable) {
    OooO0Oo(exception)
}

/**
 * Resumes with [value] through the context's dispatcher when there is one, otherwise resumes directly.
 */
fun <T> Oooo0_2<in T>.OooO0OO(value: T) {
    // Only a dispatcher present in the context reroutes the resume. Without one, the value goes
    // straight to resumeWith.
    val dispatcher = context[CoroutineDispatcher.OooOOO]
    if (dispatcher != null) {
        OooOo0o(dispatcher, value)
    } else {
        resumeWith(Result.success(value))
    }
}

/**
 * Resumes with [exception] through the context's dispatcher when there is one, otherwise resumes directly.
 */
fun Oooo0_2<*>.OooO0Oo(exception: Throwable) {
    val dispatcher = context[CoroutineDispatcher.OooOOO]
    if (dispatcher != null) {
        OooO(dispatcher, exception)
    } else {
        resumeWith(Result.failure(exception))
    }
}
