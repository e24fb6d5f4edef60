package com.lanlatix.weparty.module.gamehub.domino.data

import app.zalvovo.bridge.RoomPlayersData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import domino.dialog.DominoDialog
import java.lang.reflect.Type

/**
 * Reads DominoDialog: an int "type" (DominoDialogType), the dialog "id", and "data" read as the
 * type's class, which gets the dialog's id too. An object without an int type gives null.
 */
class DominoDialogParser : JsonDeserializer<DominoDialog> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): DominoDialog? {
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        val typeCode = jsonObject.get("type")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt
            ?: return null
        val type = DominoDialogType.getDialogType(typeCode)
        val id = jsonObject.get("id")?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asLong ?: 0L
        val dialog = DominoDialog(type)
        dialog.dialogId = id
        dialog.data = jsonObject.get("data")?.takeIf { it.isJsonObject }?.let {
            context.deserialize<RoomPlayersData>(it, type.clazz)
        }
        dialog.data?.id = id
        return dialog
    }
}
