/*
 * Adapts a Kotlin function into a LiveData Observer that passes every value straight to it.
 * Equality and hash code follow the wrapped function, so two wrappers around the same function
 * count as one observer when matched or removed.
 */
package com.lanlatix.weparty.room.chat

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()
}
