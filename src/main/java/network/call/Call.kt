/*
 * Defines an asynchronous call that reports to a Callback, plus a factory that supplies request
 * builders and turns a builder, a converter and arguments into a Call.
 */
package network.call

import network.converter.Converter
import network.request.RequestFactory

interface Call<T> {
    fun enqueue (callback :Callback<T>)

    fun cancel()

    interface CallAdapterFactory {

        fun newRequestBuilder(): RequestFactory.RequestFactoryBase

        fun <ResponseT> adapt(
            requestBuilder: RequestFactory.RequestFactoryBase, responseConverter: Converter<String, ResponseT>, args: Array<Any?>
        ): Call<ResponseT>
    }

}
