package socket

import network.call.Call
import network.call.Call.CallAdapterFactory
import network.call.EmptyCall.EmptyCallAdapterFactory
import network.converter.Converter.ConverterFactory
import network.converter.EmptyConverter.EmptyConverterFactory
import app.net.Invoker as IServiceMethod
import app.net.ServiceMethod
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap

class SocketFit(
    private val callFactory: CallAdapterFactory,
    private val converterFactory: ConverterFactory
) {
    /** Cache for [ServiceMethod] objects keyed by [method][Method].  */
    private val serviceMethodCache: MutableMap<Method, IServiceMethod<*>> = ConcurrentHashMap()

    /**
     * Every call on the returned proxy is routed through a cached service method built for that
     * interface method.
     */
    fun <T> create(service: Class<T>): T {
        return Proxy.newProxyInstance(
            service.classLoader,
            arrayOf<Class<*>>(service),
            object : InvocationHandler {
                @Throws(Throwable::class)
                override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
                    // Methods without parameters are invoked with null arguments
                    val arguments = args ?: emptyArray()
                    // If the method is a method from Object then defer to normal invocation.
                    if (method.declaringClass == Any::class.java) {
                        // Object methods run against the handler itself rather than the proxy, so
                        // equals, hashCode and toString do not re-enter invoke.
                        return method.invoke(this, *arguments)
                    }
                    return loadServiceMethod<Any>(method).invoke(arguments)
                }
            }) as T
    }

    /**
     * Load a service method object from the cache, if possible, or create a new one if necessary.
     */
   private fun <T> loadServiceMethod(method: Method): IServiceMethod<T> {
        // The lock-free read covers the common cached case. The synchronized re-check ensures only
        // one service method is built and stored per Method even when threads race.
        var result = serviceMethodCache[method]
        if (result != null) {
            @Suppress("UNCHECKED_CAST")
            return result as IServiceMethod<T>
        }
        synchronized(serviceMethodCache) {
            result = serviceMethodCache[method]
            if (result == null) {
                val serviceMethod = ServiceMethod.create<Any, T>(callFactory, converterFactory, method)
                // A null from the factory throws here, and nothing is cached for that method.
                serviceMethodCache[method] = serviceMethod!!
                return serviceMethod
            } else {
                @Suppress("UNCHECKED_CAST")
                return result as IServiceMethod<T>
            }
        }
    }

    /**
     * Build a new [SocketFit].
     *
     * All methods are optional.
     */
    class Builder {
        private var callFactory: CallAdapterFactory? = null
        private var converterFactory: ConverterFactory? = null

        /**
         * The factory used to create [call][Call] instances.
         */
        fun callFactory(callFactory: CallAdapterFactory): Builder {
            this.callFactory = callFactory
            return this
        }

        /** Add converter factory for serialization and deserialization of objects.  */
        fun converterFactory(converterFactory: ConverterFactory): Builder {
            this.converterFactory = converterFactory
            return this
        }

        /**
         * Create the [SocketFit] instance using the configured values.
         *
         * Note: Factories that were not set fall back to the empty defaults.
         */
        fun build(): SocketFit {
            // Unset factories default to the empty implementations, so build never fails for lack
            // of configuration.
            val callFactory = callFactory ?: EmptyCallAdapterFactory()
            val converterFactory = converterFactory ?: EmptyConverterFactory()
            return SocketFit(callFactory, converterFactory)
        }
    }
}
