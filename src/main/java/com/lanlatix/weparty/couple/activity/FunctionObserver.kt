/*
 * Wraps a Kotlin function as a lifecycle Observer whose identity is that function, so two wrappers
 * of the same function compare equal.
 */
package com.lanlatix.weparty.couple.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Hashes only the function, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
