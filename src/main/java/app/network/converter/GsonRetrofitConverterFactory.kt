/*
 * Retrofit converter factory that builds Gson-backed request and response converters. Request
 * bodies use an adapter for the declared parameter type. Response bodies always go through
 * GsonResponseBodyConverter, which returns Result2.
 */
package app.network.converter

import app.common.data.Result2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class GsonRetrofitConverterFactory(val gson: Gson) : Converter.Factory() {
    companion object {
        fun create(gson: Gson): GsonRetrofitConverterFactory = GsonRetrofitConverterFactory(gson)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<*>
        return GsonRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // For Result2<X> the body is parsed as X; the converter wraps it into a Result2
        val javaType = if(Converter.Factory.getRawType(type) == Result2::class.java) {
            // For example, Result2<ApiResponse<User>> yields ApiResponse<User> here, so the JSON
            // is read as that inner type.
            val resultType = Converter.Factory.getParameterUpperBound(0, type as ParameterizedType)
            TypeToken.get(resultType)
        } else {
            TypeToken.get(type)
        }
        // A return type that is not Result2 is parsed as the declared type itself.
        val adapter = gson.getAdapter(javaType) as TypeAdapter<*>
        return GsonResponseBodyConverter(gson, adapter)
    }
}
