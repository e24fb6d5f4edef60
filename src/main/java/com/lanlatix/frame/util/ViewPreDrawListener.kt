package com.lanlatix.frame.util

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Type helpers for reading service method signatures by reflection (the socket service proxy, the
 * web request handlers).
 */
object ViewPreDrawListener {

    fun getRawType(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
        is TypeVariable<*> -> Any::class.java
        is WildcardType -> getRawType(type.upperBounds[0])
        else -> throw IllegalArgumentException("unexpected type $type")
    }

    /**
     * The index-th type argument, a wildcard taken as its bound: X for "? super X" (a suspend
     * function's Continuation) and for "? extends X".
     */
    fun getParameterUpperBound(index: Int, type: ParameterizedType): Type = boundOf(type.actualTypeArguments[index])

    fun getParameterLowerBound(index: Int, type: ParameterizedType): Type = boundOf(type.actualTypeArguments[index])

    private fun boundOf(arg: Type): Type = if (arg is WildcardType) arg.lowerBounds.firstOrNull() ?: arg.upperBounds[0] else arg

    fun hasUnresolvableType(type: Type?): Boolean = when (type) {
        is Class<*> -> false
        is ParameterizedType -> type.actualTypeArguments.any { hasUnresolvableType(it) }
        is GenericArrayType -> hasUnresolvableType(type.genericComponentType)
        else -> true
    }
}
