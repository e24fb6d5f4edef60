package com.lanlatix.weparty.zalvovo.data

import app.zalvovo.bridge.GameToNativeOpMessage
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads GameToNativeOpMessage: "op" picks the GameToNativeOpType and "data" is read as its class.
 * An op without data gets its class's empty instance where it has one (an op with no parameters);
 * an unknown op keeps null data, which the op method drops.
 */
class GameToNativeOpParser : JsonDeserializer<GameToNativeOpMessage> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): GameToNativeOpMessage? {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val opElement = jsonObject.get("op")?.takeIf { it.isJsonPrimitive } ?: return null
        val type = GameToNativeOpType.fromOp(opElement.asJsonPrimitive.takeIf { it.isNumber }?.asInt)
        val message = GameToNativeOpMessage(type)
        val clazz = type.clazz ?: return message
        val data = jsonObject.get("data")?.takeIf { it.isJsonObject } ?: JsonObject()
        message.data = context.deserialize(data, clazz)
        return message
    }
}
