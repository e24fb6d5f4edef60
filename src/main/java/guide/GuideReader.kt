package guide

import android.content.Context
import com.lanlatix.frame.util.AppUtil

/**
 * The record of guide labels already shown: a guide page reports its label when it shows (or a
 * guide dialog when it goes away), and callers read it to decide on a guide.
 */
object GuideReader {

    private val prefs by lazy { AppUtil.application.getSharedPreferences("pref_guide_label", Context.MODE_PRIVATE) }

    fun isShown(label: String): Boolean = prefs.getBoolean(label, false)

    fun report(label: String) {
        prefs.edit().putBoolean(label, true).apply()
    }
}
