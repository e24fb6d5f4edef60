/*
 * Converts a list of Long values to and from JSON text through the shared Gson instance.
 */
package app.json

import app.common.data.AppBaseHolder as AppContextHolder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2

internal class LongListJsonConverter {

    fun toJson(list: List<Long>): String {
        return list.toJson2().orEmpty()
    }

    /**
     * Any parse failure is logged and yields null instead of throwing.
     */
    fun fromJson5(json: String): List<Long>? {
        return try {
            gson.fromJson<List<Long>>(json, LongListTypeToken().type)
        } catch (e: Exception) {
            AppContextHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

}
