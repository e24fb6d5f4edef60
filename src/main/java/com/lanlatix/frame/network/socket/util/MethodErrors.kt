/*
 * Builds an IllegalArgumentException whose message is the format string filled with args, followed
 * by a line naming the method's declaring class and method name, with an optional cause.
 */
@file:JvmName("MethodErrors")

package com.lanlatix.frame.network.socket.util

import java.lang.reflect.Method

fun create(method: Method, message: String, vararg args: Any): RuntimeException {
    return createWithCause(method, null, message, *args)
}

fun createWithCause(
    method: Method,
    e: Throwable?,
    message: String,
    vararg args: Any
): RuntimeException {
    @Suppress("NAME_SHADOWING") val message = message.format(*args)
    val fullMessage = "$message\n    for method ${
        method.declaringClass.simpleName
    }.${method.name}"

    return IllegalArgumentException(fullMessage, e)
}
