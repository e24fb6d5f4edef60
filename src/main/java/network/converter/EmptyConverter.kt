/*
 * Every conversion yields null, so SocketCall reports NetworkResultNullError for any reply.
 */
package network.converter

import java.lang.reflect.Type

class EmptyConverter<ResponseT> : Converter<String, ResponseT> {
    override fun convert(value: String): ResponseT? {
        return null
    }

    class EmptyConverterFactory : Converter.ConverterFactory {

        override fun <ResponseT> createConverter(responseType: Type): Converter<String, ResponseT> {
            return EmptyConverter()
        }
    }
}
