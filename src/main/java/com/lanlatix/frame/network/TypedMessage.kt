package com.lanlatix.frame.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * An observer of one server push: the socket parses the push's data into T, and hands it to
 * dispatch when isValid accepts it. Subclasses handle it in dispatch or in onNotify.
 */
abstract class TypedMessage<T> {
    /** The push uri this observer receives. */
    abstract fun getMessageType(): String

    open fun isValid(data: T): Boolean = true

    open fun dispatch(data: T) {
        onNotify(data)
    }

    open fun onNotify(data: T) {}

    /**
     * Helper object to reflectively resolve type parameter
     */
    companion object TypeHelper {

        // Walks up from the observer's class to the TypedMessage<X> it extends and returns X, with
        // its own type arguments (List<Item> stays List<Item>). Object when X is not given.
        fun resolveClass(data: TypedMessage<*>): Type {
            var type: Type? = data.javaClass.genericSuperclass
            while (type != null) {
                if (type is ParameterizedType && type.rawType == TypedMessage::class.java) {
                    return type.actualTypeArguments[0]
                }
                type = ((if (type is ParameterizedType) type.rawType else type) as? Class<*>)?.genericSuperclass
            }
            return Any::class.java
        }
    }
}
