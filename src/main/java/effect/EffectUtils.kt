package effect

import android.content.Context
import com.lanlatix.frame.util.AppUtil

/**
 * Holds the device's unique ids: the one made on the device (setUniqueId) and the one the server
 * assigned (rspUniqueId), which is kept across starts and is what getUniqueId gives ("" before the
 * server has answered once).
 */
object EffectUtils {

    private const val PREFS = "unique_id"
    private const val KEY_SERVER_ID = "server_id"

    var localId: String = ""
        private set

    private val prefs
        get() = AppUtil.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun setUniqueId(id: String) {
        localId = id
    }

    fun rspUniqueId(id: String) {
        prefs.edit().putString(KEY_SERVER_ID, id).apply()
    }

    fun getUniqueId(): String = prefs.getString(KEY_SERVER_ID, null) ?: ""
}
