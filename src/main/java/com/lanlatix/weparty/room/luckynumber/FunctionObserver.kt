package com.lanlatix.weparty.room.luckynumber

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a plain function to [Observer], comparing equal to adapters wrapping the same function. */
class FunctionObserver(@JvmField val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any FunctionAdapter observer wrapping the same function counts as equal, so a new
        // wrapper matches an existing one.
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        // Hashes only the delegate, consistent with equals.
        return getFunctionDelegate().hashCode()
    }
}
