package com.lanlatix.frame.ext

import java.lang.reflect.Proxy

/**
 * An implementation of the interface [T] whose methods do nothing (and return null), for
 * delegating the callbacks a class does not override (`TextWatcher by noOpDelegate()`).
 */
inline fun <reified T : Any> noOpDelegate(): T {
    val javaClass = T::class.java
    return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(javaClass)) { _, _, _ -> null } as T
}
