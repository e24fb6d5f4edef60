/*
 * Converts a single MessageItem to JSON text and back through the shared Gson instance.
 */
package app.json

import app.common.data.AppBaseHolder as AppContextHolder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import app.message.model.MessageItem

internal class ObjectJsonConverter {

    /**
     * Returns an empty string when serialization yields null.
     */
    fun toJson(item: MessageItem): String {
        return item.toJson2().orEmpty()
    }

    /**
     * Parse failures are logged and return null.
     */
    fun fromJson4(json: String): MessageItem? {
        return try {
            gson.fromJson<MessageItem>(json, ObjectTypeToken().type)
        } catch (e: Exception) {
            AppContextHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

}
