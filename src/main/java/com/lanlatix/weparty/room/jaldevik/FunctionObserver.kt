/*
 * Lets a plain function act as an androidx Observer whose identity is the wrapped function.
 * Equality holds only against objects that are both Observer and FunctionAdapter with an equal
 * delegate, and hashCode is taken from that same delegate, so equal observers always hash alike.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 观察者
 */
class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    /**
     * Forwards every value, null included, straight to the wrapped function.
     */
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
