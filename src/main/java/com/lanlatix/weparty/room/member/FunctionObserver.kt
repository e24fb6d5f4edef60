package com.lanlatix.weparty.room.member

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData observer, comparing equal by the wrapped function.
class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {
    /**
     * Forwards every emitted value, including null, straight to the wrapped function.
     */
    override fun onChanged(p0: T) {
        function.invoke(p0)
    }

    /**
     * Matches any FunctionAdapter observer that wraps the same function, so two wrappers of one
     * lambda count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Hashes the wrapped function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
