package com.lanlatix.weparty.module.gamehub.uno.data

import app.rocket.data.UnoDialog
import app.zalvovo.bridge.RoomPlayersData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads UnoDialog: an int "type" (UnoDialogType), the dialog "id", and "data" read as the type's
 * class, which gets the dialog's id too. An object without an int type gives null.
 */
class UnoDialogParser : JsonDeserializer<UnoDialog> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): UnoDialog? {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val typeCode = jsonObject.get("type")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
            ?: return null
        val type = UnoDialogType.getDialogType(typeCode)
        val id = jsonObject.get("id")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asLong ?: 0L
        val dialog = UnoDialog(type)
        dialog.dialogId = id
        dialog.payload = jsonObject.get("data")?.takeIf { it.isJsonObject }?.let {
            context.deserialize<RoomPlayersData>(it, type.clazz)
        }
        dialog.payload?.id = id
        return dialog
    }
}
