package com.lanlatix.weparty.zalvovo.data

import app.zalvovo.bridge.CocosViewData
import app.zalvovo.bridge.InitNodeViewData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads InitNodeViewData: "type" names the node (NodeViewType) and "data" is its view data. A
 * node type the app doesn't know gives null, which the bridge reports as a parse error.
 */
class InitNodeViewDataParser : JsonDeserializer<InitNodeViewData> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): InitNodeViewData? {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val type = NodeViewType.fromType(jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString)
            ?: return null
        val data = jsonObject.get("data")?.takeIf { it.isJsonObject }?.let {
            context.deserialize<CocosViewData>(it, CocosViewData::class.java)
        }
        return InitNodeViewData(type, data)
    }
}
