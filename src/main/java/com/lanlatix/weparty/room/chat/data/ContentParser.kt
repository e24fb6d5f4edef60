/*
 * Gson adapter that stores a MessageContent as its JSON text inside a string primitive. serialize
 * writes the object's JSON as a string value, and deserialize reads that string back, takes its
 * "type" field and parses the same text into the class MessageType registers for that type.
 */
package com.lanlatix.weparty.room.chat.data

import chatcontent.MessageContent
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.util.parseJsonObject
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object ContentParser : JsonDeserializer<MessageContent>, JsonSerializer<MessageContent> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MessageContent? {
        // The element must be a JSON string holding the object's JSON text; a null element gives
        // null.
        val jsonString = json?.asString ?: return null
        val jsonObject = parseJsonObject(jsonString)
        // 根据标识值获取对应的消息类型
        val messageType = jsonObject?.optString("type") ?: return null
        // 根据消息类型获取对应的消息内容类
        val contentClazz = MessageType.getClazzByType(messageType) ?: return null
        // 解析json字符串成消息内容对象
        return fromJson(jsonString, contentClazz) as MessageContent?
    }

    override fun serialize(
        src: MessageContent?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) return null
        // Wrapping the text in a string primitive gives the shape deserialize reads back with
        // asString.
        val gsonText = toJson(src)
        return JsonPrimitive(gsonText)
    }
}
