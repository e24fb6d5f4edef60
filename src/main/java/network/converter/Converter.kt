/*
 * Converts a value to an optional result; factories build String converters for a reflected
 * response type.
 */
package network.converter

import java.io.IOException
import java.lang.reflect.Type

interface Converter<I, O> {
    @Throws(IOException::class)
    fun convert(value: I): O?

    interface ConverterFactory {
        fun <ResponseT> createConverter(responseType: Type): Converter<String, ResponseT>
    }

}
