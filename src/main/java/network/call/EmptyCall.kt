/*
 * Provides a call that never sends anything and reports a NetworkSocketEmptyCallError failure as
 * soon as it is enqueued. Its adapter factory returns such a call whatever builder, converter or
 * arguments it is given.
 */
package network.call

import app.common.data.Result2
import com.lanlatix.frame.network.data.NetworkSocketEmptyCallError
import network.converter.Converter
import network.request.RequestFactory
import network.request.RequestFactoryImpl

class EmptyCall<ResponseT> : Call<ResponseT> {
    override fun enqueue(callback: Callback<ResponseT>) {
        // The failure is delivered synchronously on the caller's thread, before enqueue returns.
        callback.onResult(Result2.Failure(NetworkSocketEmptyCallError()))
    }

    override fun cancel() {
        // Do nothing
    }

    class EmptyCallAdapterFactory : Call.CallAdapterFactory {

        override fun newRequestBuilder(): RequestFactory.RequestFactoryBase {
            return RequestFactoryImpl.FactoryBuilder()
        }

        override fun <ResponseT> adapt(
            requestBuilder: RequestFactory.RequestFactoryBase, responseConverter: Converter<String, ResponseT>, args: Array<Any?>
        ): Call<ResponseT> {
            return EmptyCall()
        }

    }
}
