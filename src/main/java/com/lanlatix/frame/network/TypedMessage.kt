package com.lanlatix.frame.network

import com.lanlatix.frame.util.TypeUtil
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

interface TypedMessage<T> {
    val messageType: String

    fun isValid(data: T): Boolean
    fun dispatch(data: T)

    /**
     * Helper object to reflectively resolve type parameter
     */
    companion object TypeHelper {

        // Reads the type argument of the first interface the class implements directly. For class
        // A : TypedMessage<B> it returns B. It returns null when that first interface has no type
        // arguments, and the cast to Class<T> is unchecked.
        fun <T> resolveClass(data: TypedMessage<T>): Class<T>? {
            return (data.javaClass.genericInterfaces[0] as? ParameterizedType)
                ?.actualTypeArguments
                ?.get(0)
                ?.let { TypeUtil.getRawClass(it) as? Class<T> }
        }
    }
}
