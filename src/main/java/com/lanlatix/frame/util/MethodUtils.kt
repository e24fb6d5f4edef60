package com.lanlatix.frame.util

import java.lang.reflect.Method
import kotlin.coroutines.Continuation

object MethodUtils {
    /** A Kotlin suspend function ends with a Continuation parameter. */
    fun isSuspend(method: Method): Boolean = method.parameterTypes.lastOrNull() == Continuation::class.java
}
