package com.lanlatix.frame.util

/**
 * Reflective calls of methods that may be absent at run time: null when the class or method is
 * missing or the call throws.
 */
object ReflectUtil {

    fun invokeStatic(className: String, methodName: String, paramTypes: Array<Class<*>>, vararg args: Any?): Any? {
        return try {
            Class.forName(className).getMethod(methodName, *paramTypes).invoke(null, *args)
        } catch (e: Throwable) {
            null
        }
    }

    fun invoke(target: Any, methodName: String, paramTypes: Array<Class<*>>, vararg args: Any?): Any? {
        return try {
            target.javaClass.getMethod(methodName, *paramTypes).invoke(target, *args)
        } catch (e: Throwable) {
            null
        }
    }
}
