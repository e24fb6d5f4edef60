/*
 * Wraps a plain Kotlin function as a LiveData Observer and forwards each changed value straight to
 * that function.
 */
package com.lanlatix.weparty.room.operate

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    public override fun onChanged(v: Any?) {
        function(v)
    }

    public override fun getFunctionDelegate() = function
    /**
     * Equality and hashCode follow the wrapped function, so two wrappers around the same lambda
     * match as one observer, for example when it is removed.
     */
    public override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    public override fun hashCode() = getFunctionDelegate().hashCode()
}
