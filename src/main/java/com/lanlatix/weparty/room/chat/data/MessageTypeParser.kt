/*
 * Gson adapter that writes a MessageType as its type string and turns a JSON string back into a
 * MessageType through MessageType.findByType.
 */
package com.lanlatix.weparty.room.chat.data

import com.google.gson.JsonDeserializationContext
import com.lanlatix.weparty.module.room.chat.data.MessageType
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object MessageTypeParser : JsonSerializer<MessageType>, JsonDeserializer<MessageType> {
    override fun serialize(
        src: MessageType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null enum produces a null element instead of a primitive.
        return src?.let { JsonPrimitive(it.type) }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MessageType? {
        return json?.let {
            // Gson's asString throws for objects and arrays, so the element must be a primitive;
            // its text goes to findByType unchanged.
            val type = it.asString
            MessageType.findByType(type)
        }
    }
}
