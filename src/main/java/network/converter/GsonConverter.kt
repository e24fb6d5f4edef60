/*
 * Parses response text with Gson into the reflected type chosen at creation; the factory shares
 * one Gson instance across all the converters it creates.
 */
package network.converter

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

class GsonConverter<ResponseT>(gson: Gson, responseType: Type) : Converter<String, ResponseT> {

    private val responseType: Type

    private val gson: Gson

    init {
        this.responseType = responseType
        this.gson = gson
    }

    /**
     * Malformed JSON yields null instead of throwing; other Gson exceptions, such as
     * JsonIOException, still propagate to the caller.
     */
    override fun convert(value: String): ResponseT? {
        return try {
            gson.fromJson(value, responseType)
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    class GsonConverterFactory(gson: Gson) : Converter.ConverterFactory {
        private val gson: Gson

        init {
            this.gson = gson
        }

        override fun <ResponseT> createConverter(responseType: Type): Converter<String, ResponseT> {
            return GsonConverter(gson, responseType)
        }

        companion object {
            fun create(gson: Gson): GsonConverterFactory {
                return GsonConverterFactory(gson)
            }
        }
    }
}
