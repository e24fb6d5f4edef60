/*
 * Turns a reflected service method into an invokable object that builds a request and returns its
 * adapted result. Factory.create checks the return type and has the call factory's request builder
 * parse the method. It then requires a suspend method whose Continuation carries a parameterized
 * Result2, and picks a converter for Result2's type argument. Each invoke passes that parsed
 * builder, the converter and the raw arguments to the call factory, then hands the resulting call
 * to the subclass's adapt.
 */
package app.net

import app.common.data.Result2
import com.lanlatix.frame.network.socket.util.create as methodError
import com.lanlatix.frame.util.ViewPreDrawListener
import network.call.Call
import calladapter.IdentityCallAdapter
import network.converter.Converter
import network.request.RequestFactory
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

internal abstract class ServiceMethod<ResponseT, ReturnT>(
    private val method: Method,
    private val callFactory: Call.CallAdapterFactory,
    private val requestBuilder: RequestFactory.RequestFactoryBase,
    private val converter: Converter<String, ResponseT>
) : Invoker<ReturnT> {

    /**
     * The builder was already filled by parseMethod in create, so each invoke only adds per-call
     * arguments; args still ends with the Continuation.
     */
    override fun invoke(args: Array<Any?>): ReturnT {
        return adapt(callFactory.adapt(requestBuilder, converter, args), args)
    }

    override fun toString(): String {
        return "method:$method"
    }

    abstract fun adapt(call: Call<ResponseT>, args: Array<Any?>): ReturnT

    companion object Factory {
        fun <ResponseT, ReturnT> create(
            callFactory: Call.CallAdapterFactory,
            converterFactory: Converter.ConverterFactory,
            method: Method
        ): ServiceMethod<ResponseT, ReturnT> {
            val returnType = method.genericReturnType
            if (ViewPreDrawListener.hasUnresolvableType(returnType)) {
                throw methodError(
                    method,
                    "Method return type must not include a type variable or wildcard: %s",
                    returnType
                )
            }
            if (returnType == Void.TYPE) {
                throw methodError(method, "Service methods cannot return void.")
            }
            val requestBuilder = callFactory.newRequestBuilder()
            // 从方法注解中解析出请求信息
            requestBuilder.parseMethod(method)
            // 检测是否支持协程suspend
            if (!requestBuilder.isSuspend()) {
                throw methodError(method, "Service methods cannot suspend.")
            }
            // 处理Continuation参数
            val genericParameterTypes = method.genericParameterTypes
            // The last parameter is the Continuation; the upper bound of its first type argument
            // is what the suspend function resumes with, e.g. Result2<User> for a method declared
            // to return Result2<User>.
            val suspendType =
                genericParameterTypes[genericParameterTypes.size - 1] as ParameterizedType
            val rltType = ViewPreDrawListener.getParameterUpperBound(0, suspendType)
            if (ViewPreDrawListener.getRawType(rltType) != Result2::class.java || rltType !is ParameterizedType) {
                throw methodError(method, "Service methods must return Rlt.")
            }
            // The lower bound of Result2's own type argument, User in that example, is the type
            // the converter must produce from a String.
            val dataType = ViewPreDrawListener.getParameterLowerBound(0, rltType)
            val converter: Converter<String, ResponseT> =
                converterFactory.createConverter(dataType)
            // Unchecked because SuspendServiceMethod's type arguments are not tied to ResponseT
            // and ReturnT at this point.
            @Suppress("UNCHECKED_CAST")
            return SuspendServiceMethod(
                method,
                callFactory,
                requestBuilder,
                converter,
                IdentityCallAdapter()
            ) as ServiceMethod<ResponseT, ReturnT>
        }
    }
}
