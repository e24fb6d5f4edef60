/*
 * Adapts Retrofit calls whose result type is Result2 so that every outcome arrives as a successful
 * Response. The factory matches Call<Result2<...>>, and the adapter wraps that call in
 * Result2Call. Result2Call turns transport errors, non-2xx statuses and empty bodies into
 * Result2.Failure.
 */
package com.lanlatix.frame.network

import app.common.data.Result2
import com.lanlatix.frame.base.NetworkHttpExecuteError
import com.lanlatix.frame.base.NetworkHttpResBodyNullError
import com.lanlatix.frame.base.NetworkHttpStatusNoSuccessError
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * For the API methods that return Result2 (`suspend fun x(): Result2<ApiResponse<T>>`): a failed
 * request (no connection, an HTTP error status, no body, an unreadable body) reaches the caller as
 * Result2.Failure instead of an exception, like a failed server code does.
 */
class Result2CallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A raw Call has no type argument to read, so it is rejected along with non-Call types.
        // Returning null lets Retrofit try its other factories.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // For example, Call<Result2<ApiResponse<User>>> gives Result2<ApiResponse<User>>, the type
        // the body converter must then produce itself.
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != Result2::class.java) return null
        return object : CallAdapter<Result2<Any>, Call<Result2<Any>>> {
            override fun responseType(): Type = responseType

            override fun adapt(call: Call<Result2<Any>>): Call<Result2<Any>> = Result2Call(call)
        }
    }

    private class Result2Call(private val delegate: Call<Result2<Any>>) : Call<Result2<Any>> {

        override fun enqueue(callback: Callback<Result2<Any>>) {
            delegate.enqueue(object : Callback<Result2<Any>> {
                override fun onResponse(call: Call<Result2<Any>>, response: Response<Result2<Any>>) {
                    callback.onResponse(this@Result2Call, toResult(response))
                }

                override fun onFailure(call: Call<Result2<Any>>, t: Throwable) {
                    // Retrofit reports I/O errors, unreadable bodies and cancellation here. They
                    // are delivered through onResponse as well, so the caller never sees
                    // onFailure.
                    callback.onResponse(this@Result2Call, Response.success(Result2.Failure(NetworkHttpExecuteError(t))))
                }
            })
        }

        /**
         * Only IOException is converted; any other exception from execute reaches the caller.
         */
        override fun execute(): Response<Result2<Any>> = try {
            toResult(delegate.execute())
        } catch (e: IOException) {
            Response.success(Result2.Failure(NetworkHttpExecuteError(e)))
        }

        private fun toResult(response: Response<Result2<Any>>): Response<Result2<Any>> {
            // Status is checked before body. Each failure is wrapped in Response.success so a
            // suspend caller gets it instead of an HttpException. For example, a 404 gives
            // NetworkHttpStatusNoSuccessError, and a 204, which Retrofit returns with a null body,
            // gives NetworkHttpResBodyNullError.
            if (!response.isSuccessful) return Response.success(Result2.Failure(NetworkHttpStatusNoSuccessError(HttpException(response))))
            if (response.body() == null) return Response.success(Result2.Failure(NetworkHttpResBodyNullError(HttpException(response))))
            return response
        }

        /**
         * The copy is wrapped again so it converts errors as well; the remaining members just
         * delegate.
         */
        override fun clone(): Call<Result2<Any>> = Result2Call(delegate.clone())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
