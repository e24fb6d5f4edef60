/*
 * Gathers lowercase text around a view so it can be matched against rule keywords. getViewTexts
 * reads the view's own text, tag, content description and resource entry name. getSiblingTexts
 * walks the parent's other children and collects TextView text recursively, skipping EditText.
 * hasIndicatorMatch and matchesRegex then test those strings. Each public method checks CrashGuard
 * first and returns null or false after a throwable.
 */
package events.suggest

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import crash.CrashGuard
import views.ViewTreeUtils
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

object ViewTextCollector {
    @JvmStatic
    fun getSiblingTexts(view: View): List<String>? {
        if (CrashGuard.isCrashing(ViewTextCollector::class.java)) return null

        try {
            val texts: MutableList<String> = ArrayList()
            // A view with no parent yields an empty list, not null.
            val parent: ViewGroup? = ViewTreeUtils.getParent(view)
            if (parent != null) {
                for (sibling: View? in ViewTreeUtils.getChildren(parent)) {
                    if (view !== sibling) {
                        // If collectTexts returns null, the !! throws into the catch, and the
                        // whole result becomes null.
                        texts.addAll(collectTexts(sibling!!)!!)
                    }
                }
            }

            return texts
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, ViewTextCollector::class.java)
        }
        return null
    }

    @JvmStatic
    fun getViewTexts(view: View): MutableList<String>? {
        if (CrashGuard.isCrashing(ViewTextCollector::class.java)) return null

        try {
            val texts: MutableList<String> = ArrayList()
            // Added even when empty; the filter below drops it.
            val existingText: String = ViewTreeUtils.getText(view)
            texts.add(existingText)
            val hint: Any? = view.tag
            if (hint != null) {
                texts.add(hint.toString())
            }
            val description: CharSequence? = view.contentDescription
            if (description != null) {
                texts.add(description.toString())
            }
            try {
                // Ids that the resources do not know throw NotFoundException, which is caught, so
                // only the name is skipped.
                if (view.id != View.NO_ID) {
                    val resourceName: String = view.getResources().getResourceName(view.id)
                    // Keep only the entry name of "package:type/entry"
                    val parts: Array<String> = resourceName.split("/".toRegex()).toTypedArray()
                    // A resource name that does not split into exactly two parts adds nothing.
                    if (parts.size == 2) {
                        texts.add(parts[1])
                    }
                }
            } catch (e: Resources.NotFoundException) {
            }


            val filteredTexts: MutableList<String> = ArrayList()
            for (text: String in texts) {
                // Keeps texts of 1 to 100 characters, so a 101-character description is dropped.
                // collectTexts uses a strict limit under 100, so a 100-character sibling text is
                // dropped there.
                if (text.isNotEmpty() && text.length <= 100) {
                    filteredTexts.add(text.lowercase(Locale.getDefault()))
                }
            }

            return filteredTexts
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, ViewTextCollector::class.java)
        }
        return null
    }

    @JvmStatic
    fun matchesRegex(text: String, rule: String): Boolean {
        if (CrashGuard.isCrashing(ViewTextCollector::class.java)) return false

        try {
            // The rule is compiled on every call, and the whole text must match: "buy.*" matches
            // "buy now" but not "now buy". An invalid pattern goes to CrashGuard and yields false.
            val p: Pattern = Pattern.compile(rule)
            val m: Matcher = p.matcher(text)
            return m.matches()
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, ViewTextCollector::class.java)
        }
        return false
    }

    /**
     * Plain, case-sensitive substring test. An empty keyword matches any text.
     */
    private fun containsKeyword(text: String, keywords: MutableList<String>): Boolean {
        if (CrashGuard.isCrashing(this)) return false

        try {
            for (keyword: String in keywords) {
                if (text.contains(keyword)) {
                    return true
                }
            }

            return false
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
        return false
    }

    /**
     * True when any indicator contains any key: ["checkout now"] with ["check"] gives true. Empty
     * lists give false.
     */
    @JvmStatic
    fun hasIndicatorMatch(
        indicators: MutableList<String>,
        keys: MutableList<String>
    ): Boolean {
        if (CrashGuard.isCrashing(ViewTextCollector::class.java)) return false

        try {
            for (text: String in indicators) {
                if (containsKeyword(text, keys)) {
                    return true
                }
            }

            return false
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, ViewTextCollector::class.java)
        }
        return false
    }

    private fun collectTexts(view: View): MutableList<String>? {
        if (CrashGuard.isCrashing(this)) return null

        try {
            val textList: MutableList<String> = ArrayList()
            // EditText extends TextView, so it must be tested first to keep typed input out of the
            // result.
            if (view is EditText) {
                return textList
            }

            if (view is TextView) {
                val text: String = view.text.toString()
                if (text.isNotEmpty() && text.length < 100) {
                    textList.add(text.lowercase(Locale.getDefault()))
                }
            } else {
                // Views that are not TextViews contribute only the texts found by recursing into
                // their children.
                for (child: View? in ViewTreeUtils.getChildren(view)) {
                    textList.addAll(collectTexts(child!!)!!)
                }
            }

            return textList
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
        return null
    }
}
