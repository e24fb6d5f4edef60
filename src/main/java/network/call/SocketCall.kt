/*
 * Sends a request over a MessageSender and turns the text reply into a typed result. Calling
 * enqueue builds the request from the builder and the call arguments, sends it, and runs the
 * converter on the reply. An ApiResponse reply is then split into success or server error by its
 * code. The adapter factory hands out Request builders and binds each SocketCall to one sender.
 */
package network.call

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.network.MessageSender
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.frame.network.data.NetworkSocketRequestNullError
import network.converter.Converter
import network.request.Request
import network.request.RequestFactory

class SocketCall<ResponseT>(private val socketSender: MessageSender,
                            private val requestBuilder: RequestFactory.RequestFactoryBase,
                            private val responseConverter: Converter<String, ResponseT>,
                            private val args: Array<Any?>) : Call<ResponseT> {

    override fun enqueue(callback: Callback<ResponseT>) {
        // The request is built in two stages: the factory base fills a Request from args, then
        // Request.build yields the object to send; a non-Request result makes the cast throw.
        val req = (requestBuilder.build(args) as Request).build()
        if (req == null) {
            callback.onResult(Result2.Failure(NetworkSocketRequestNullError()))
            return
        }
        socketSender.sendObject(req, object: app.common.data.Callback<String>{
            override fun accept(data: String) {
                // 解析返回的对象
                val response = responseConverter.convert(data)
                // A null converted value, which the Gson converter returns for malformed JSON, is
                // reported as NetworkResultNullError.
                if (response == null) {
                    callback.onResult(Result2.Failure(NetworkResultNullError()))
                    return
                }
                if (response is ApiResponse<*>) {
                    // Only code 200 counts as success; for example, code 401 goes to the network
                    // API, which maps the code, the message (empty if null) and the data to an
                    // error.
                    if (response.code == 200) {
                        callback.onResult(Result2.Success(response as ResponseT))
                        return
                    }
                    callback.onResult(Result2.Failure(
                        NetworkService.getNetworkApi().getErrorByServerCode(response.code, response.message ?: "", response.data)))
                } else {
                    // Responses of other types carry no status code, so they pass through as a
                    // success.
                    callback.onResult(Result2.Success(response))
                }
            }
        })
    }

    /**
     * Does nothing, so a reply arriving after cancel still reaches the callback.
     */
    override fun cancel() {
    }

    class SocketCallAdapterFactory(private val socketSender: MessageSender) : Call.CallAdapterFactory {

        override fun newRequestBuilder(): RequestFactory.RequestFactoryBase {
            return Request.RequestBuilder()
        }

        override fun <ResponseT> adapt(
            requestBuilder: RequestFactory.RequestFactoryBase, responseConverter: Converter<String, ResponseT>, args: Array<Any?>
        ): Call<ResponseT> {
            return SocketCall(socketSender, requestBuilder, responseConverter, args)
        }

        companion object {
            fun create(socketSender: MessageSender): SocketCallAdapterFactory {
                return SocketCallAdapterFactory(socketSender)
            }
        }
    }
}
