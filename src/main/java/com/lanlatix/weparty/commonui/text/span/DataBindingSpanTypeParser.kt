/*
 * Gson adapter that reads and writes DataBindingSpanType as a plain json value, looked up through
 * findByType on read and taken from type on write.
 */
package com.lanlatix.weparty.commonui.text.span

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A [DataBindingSpanType] travels in json as its type string ("at_user" ...); an unknown string
 * reads as null.
 */
class DataBindingSpanTypeParser : JsonDeserializer<DataBindingSpanType>, JsonSerializer<DataBindingSpanType> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DataBindingSpanType? {
        // Arrays, objects, json null and a missing element all read as null, without calling
        // findByType.
        val type = json?.takeIf { it.isJsonPrimitive }?.asString ?: return null
        return DataBindingSpanType.findByType(type)
    }

    override fun serialize(src: DataBindingSpanType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null value writes null.
        return src?.let { JsonPrimitive(it.type) }
    }
}
