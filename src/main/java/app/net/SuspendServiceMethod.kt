package app.net

import app.common.data.Result2
import calladapter.CallAdapter
import com.lanlatix.frame.network.socket.util.awaitResponse
import com.lanlatix.frame.network.socket.util.suspendAndThrow
import network.call.Call
import network.converter.Converter
import network.request.RequestFactory
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A service method declared `suspend fun x(@Body req): Result2<T>`: the call is sent when the
 * caller's coroutine awaits it, and its Result2 resumes the caller (the Continuation is the
 * method's last argument).
 */
internal class SuspendServiceMethod<ResponseT>(
    method: Method,
    callFactory: Call.CallAdapterFactory,
    requestBuilder: RequestFactory.RequestFactoryBase,
    converter: Converter<String, ResponseT>,
    private val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>
) : ServiceMethod<ResponseT, Any?>(method, callFactory, requestBuilder, converter) {

    override fun adapt(call: Call<ResponseT>, args: Array<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val adapted = callAdapter.adapt(call) as Call<Any>
        @Suppress("UNCHECKED_CAST")
        val continuation = args[args.size - 1] as Continuation<Result2<Any>>
        val await: suspend () -> Result2<Any> = {
            try {
                adapted.awaitResponse()
            } catch (e: Exception) {
                suspendAndThrow(e)
            }
        }
        return await.startCoroutineUninterceptedOrReturn(continuation)
    }
}
