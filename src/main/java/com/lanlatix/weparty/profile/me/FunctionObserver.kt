/*
 * Adapts a one-argument function into a LiveData Observer; onChanged hands each value to that
 * function.
 */
package com.lanlatix.weparty.profile.me

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

public class FunctionObserver(
    private val function: Function1<Any?, Unit?>
) : FunctionAdapter, Observer<Any?> {
    
    /**
     * Equality and hashCode both follow the wrapped function, so two wrappers around one function
     * count as the same observer.
     */
    public override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && (getFunctionDelegate() ==
                other.getFunctionDelegate())
    }
    
    public override fun getFunctionDelegate(): Function<*> {
        return function
    }
    
    public override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    
    public override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
