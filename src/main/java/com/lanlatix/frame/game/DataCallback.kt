package com.lanlatix.frame.game

import com.lanlatix.frame.util.ViewPreDrawListener as TypeUtils
import java.lang.reflect.ParameterizedType

/**
 * 数据回调接口。
 *
 * @param T 数据类型。
 */
interface DataCallback<T : Any> {
    /**
     * 成功时触发。
     *
     * @param data 返回的数据。
     */
    fun onSuccess(data: T)

    /**
     * 失败时触发。
     *
     * @param errorCode 错误码。
     */
    fun onError(errorCode: Int)

    companion object TypeResolver {
        /**
         * 获取泛型T的实际 Java 类型信息。
         *
         * @return T 的实际类型，无法解析时返回 null。
         */
        fun <T : Any> getDataClass(data: DataCallback<T>): Class<T>? {
            // Reads the type argument of the first interface the concrete class declares itself.
            // DataCallback must be listed first with a concrete type; a type that is not a Class
            // gives null.
            return (data.javaClass.genericInterfaces[0] as? ParameterizedType)
                ?.actualTypeArguments?.get(0)
                ?.let { type ->
                    TypeUtils.getRawType(type) as? Class<T>
                }
        }
    }
}
