/*
 * Adapts a one-argument Kotlin function into a lifecycle Observer, so two wrappers of the same
 * function compare equal and removing an observer works.
 */
package com.lanlatix.weparty.family.detail

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<*, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        // The wrapped function's parameter type is erased, so the value is passed on unchecked.
        (function as Function1<Any?, Unit>).invoke(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter is accepted, and only the delegates are
     * compared; hashCode uses the same delegate, keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
