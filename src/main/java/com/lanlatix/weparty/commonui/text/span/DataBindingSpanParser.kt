/*
 * Gson adapter that stores a DataBindingSpan as a string primitive holding the span's own JSON.
 * Reading parses that string, takes its spanType field, asks DataBindingSpanType for the concrete
 * class and decodes the same string into it.
 */
package com.lanlatix.weparty.commonui.text.span

import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.util.toJsonObject
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import app.span.DataBindingSpan

/**
 * 根据 json 中的 spanType 字段选择具体的 [DataBindingSpan] 类型进行解析.
 */
object DataBindingSpanParser : JsonDeserializer<DataBindingSpan>, JsonSerializer<DataBindingSpan> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DataBindingSpan? {
        // The element must be a string primitive whose text is JSON; a null element yields null.
        val jsonStr = json?.asString ?: return null
        val spanJson = jsonStr.toJsonObject() ?: return null
        val spanTypeStr = spanJson.optString("spanType") ?: return null
        // An unknown spanType gives no class, so the result is null rather than an error.
        val realClazz = DataBindingSpanType.findClass(spanTypeStr)
        return realClazz?.let { jsonStr.fromJson2(it) as DataBindingSpan? }
    }

    override fun serialize(
        src: DataBindingSpan?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let { JsonPrimitive(it.toJson2()) }
    }
}
