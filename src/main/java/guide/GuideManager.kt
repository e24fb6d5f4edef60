package guide

import android.content.Context
import com.lanlatix.frame.util.AppUtil

/**
 * The app's one-time guides by their type key: each guide registers how it shows under its key,
 * callers show, hide and finish it by key, and a finished guide label is not shown again.
 */
object GuideManager {

    /**
     * One registered guide: shows itself (on the given label, or its first), hides, and hears events.
     */
    interface Entry {
        fun show(label: String?)
        fun hide()
        fun onEvent(event: String) {}
    }

    private val entries = HashMap<String, Entry>()

    private val prefs by lazy { AppUtil.application.getSharedPreferences("pref_guide", Context.MODE_PRIVATE) }

    fun register(key: String, entry: Entry) {
        entries[key] = entry
    }

    private fun isFinished(key: String, label: String?): Boolean = prefs.getBoolean("$key/${label.orEmpty()}", false)

    private fun markFinished(key: String, label: String?) {
        prefs.edit().putBoolean("$key/${label.orEmpty()}", true).apply()
    }

    fun show(key: String) {
        if (!isFinished(key, null)) entries[key]?.show(null)
    }

    fun showGuide(key: String) = show(key)

    fun showGuideLabel(key: String, label: String) {
        if (!isFinished(key, null) && !isFinished(key, label)) entries[key]?.show(label)
    }

    fun hide(key: String) {
        entries[key]?.hide()
    }

    /**
     * Hides the guide and drops its label for good, without marking the whole guide finished.
     */
    fun clearGuide(key: String, label: String) {
        hide(key)
        markFinished(key, label)
    }

    /**
     * The guide is done: hidden, and neither it nor the label shows again.
     */
    fun finishGuide(key: String, label: String) {
        clearGuide(key, label)
        markFinished(key, null)
    }

    fun onEvent(event: String) {
        entries.values.toList().forEach { it.onEvent(event) }
    }

    /**
     * A guide shown by its own view (not through show): it is registered as seen once shown.
     */
    fun trackShown(key: String) {
        markFinished(key, null)
    }

    fun trackDismissed(key: String, label: String) {
        markFinished(key, label)
    }
}
