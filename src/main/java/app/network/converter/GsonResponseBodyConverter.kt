/*
 * Parses a response body with the given adapter and turns it into a Result2. Only a fully
 * consumed, non-null ApiResponse with code 200 succeeds. Any other server code goes to
 * NetworkService for handling and error mapping. The body is closed on every return path.
 */
package app.network.converter

import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.network.data.NetworkResJsonParseError
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseBodyConverter<T>(val gson: Gson, val adapter: TypeAdapter<T>) : Converter<ResponseBody, Result2<T>> {
    override fun convert(value: ResponseBody): Result2<T> {
        val reader = gson.newJsonReader(value.charStream())
        value.use {
            val context = adapter.read(reader)
            // Anything left after the first JSON value counts as a parse error, even if the value
            // itself was read.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                return Result2.Failure(NetworkResJsonParseError())
            } else if (context == null) {
                return Result2.Failure(NetworkResultNullError())
            } else {
                if (context is ApiResponse<*>) {
                    if (context.code == 200) {
                        return Result2.Success(context as T)
                    } else {
                        // Any other server code is reported and mapped to an error
                        NetworkService.instance.handleError(context.code, context.message, context.data)
                        // A missing message becomes an empty string and a missing toastSeconds
                        // becomes 3 before the error is looked up.
                        return Result2.Failure(NetworkService.instance.getErrorByServerCode(context.code, context.message ?: "", context.data, context.toastSeconds ?: 3))
                    }
                } else {
                    // A value parsed into any type other than ApiResponse cannot succeed.
                    return Result2.Failure(NetworkResJsonParseError())
                }
            }
        }
    }
}
