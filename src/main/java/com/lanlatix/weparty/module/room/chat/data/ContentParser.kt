/*
 * Converts chat message content between typed objects and JSON strings for Gson. On read, the
 * element holds the content as a string, and its "type" field picks a class through MessageType.
 * The same string is then parsed into that class. On write, the content's JSON is wrapped back
 * into a string primitive, so both directions use the same nested-string form.
 */
package com.lanlatix.weparty.module.room.chat.data

import app.chat.message.MessageContent
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.util.toJsonObject
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object ContentParser : JsonDeserializer<MessageContent>, JsonSerializer<MessageContent> {

    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): MessageContent? {
        // A missing element gives null, and the content must arrive as a JSON string rather than
        // as an object.
        val contentJsonStr = element?.asString ?: return null
        val rawObj = contentJsonStr.toJsonObject()
        val rawType = rawObj?.optString("type") ?: return null
        // A type string that matches no entry resolves to UnknownMsgContent's class through the
        // UNKNOWN fallback instead of null.
        val messageType = MessageType.getClassByType(rawType) ?: return null
        return contentJsonStr.fromJson(messageType) as MessageContent?
    }

    override fun serialize(
        content: MessageContent?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (content == null) null else JsonPrimitive(content.toJson())
    }
}
