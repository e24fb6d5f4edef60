/*
 * Converts ralsatra dialogs between JSON and RalsatraDialog for Gson. The integer type picks a
 * RalsatraDialogType, whose class decides how the data object is parsed, and the dialog id is
 * copied onto both the dialog and its data.
 */
package com.lanlatix.weparty.module.gamehub.ralsatra.data

import app.zalvovo.bridge.RoomPlayersData
import ralsatra.dialog.RalsatraDialog
import com.lanlatix.frame.data.json.fromJson2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object RalsatraDialogParser : JsonDeserializer<RalsatraDialog>, JsonSerializer<RalsatraDialog> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RalsatraDialog? {
        // A null element, or an object with no type, yields null; an element that is not an object
        // makes asJsonObject throw.
        val jsonObject = json?.asJsonObject ?: return null
        val dialogType = jsonObject.get("type")?.asInt
        if (dialogType != null) {
            // A missing id defaults to 0.
            val id = jsonObject["id"]?.asLong ?: 0
            val type = RalsatraDialogType.getDialogType(dialogType)
            val dialog = RalsatraDialog(type)
            dialog.dialogId = id
            val data = jsonObject.get("data")?.asJsonObject?.toString()
            // The data object is turned back into a string and parsed as the class chosen by the
            // type, so a type of 3 yields GameResultDialogData.
            dialog.data = data.fromJson2<RoomPlayersData>(type.clazz as Type)
            dialog.data?.id = id
            return dialog
        }
        return null
    }

    override fun serialize(
        src: RalsatraDialog?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // Written as the object deserialize reads: the int "type", the "id" and the "data" object.
        return src?.let {
            JsonObject().apply {
                addProperty("type", it.type.type)
                addProperty("id", it.dialogId)
                add("data", context?.serialize(it.data))
            }
        }
    }
}
