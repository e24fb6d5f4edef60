/*
 * Holds suggestion rules parsed from a server JSON string. Each top-level key is an event name
 * mapped to an object that gives comma-separated keywords under "k" and an event type under "v".
 * The companion keeps the rules in a CopyOnWriteArraySet, so readers can iterate while updateRules
 * replaces the contents. Its getters hand out copies.
 */
package events.suggest

import androidx.annotation.RestrictTo
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class SuggestionRule private constructor(
    eventName: String,
    keywords: List<String>,
    eventType: String
) {
    val eventName: String
    val keywords: List<String>
        get() = ArrayList(field)
    val eventType: String

    init {
        this.eventName = eventName
        this.keywords = keywords
        this.eventType = eventType
    }

    companion object RuleRepository {
        private val registeredRules: MutableSet<SuggestionRule> =
            CopyOnWriteArraySet()

        val rules: Set<SuggestionRule>
            get() = HashSet(registeredRules)

        val eventNames: MutableSet<String>
            get() {
                val eventNames: MutableSet<String> = HashSet()
                for (rule: SuggestionRule? in registeredRules) {
                    eventNames.add(rule!!.eventName)
                }
                return eventNames
            }

        fun updateRules(rulesFromServer: String) {
            try {
                // Clearing comes first, so a string that fails to parse as JSON leaves no rules at
                // all.
                registeredRules.clear()
                parseRules(JSONObject(rulesFromServer))
            } catch (e: JSONException) {
            }
        }

        private fun parseRules(jsonObject: JSONObject) {
            val keys: Iterator<*> = jsonObject.keys()
            while (keys.hasNext()) {
                val key: String = keys.next() as String
                val rule: JSONObject? = jsonObject.optJSONObject(key)
                if (rule == null) {
                    continue
                }

                // For {"buy":{"k":"pay,checkout","v":"button"}} this gives rule "buy" with
                // keywords [pay, checkout]. A missing "v" yields an empty event type.
                val keywordString: String = rule.optString("k")
                val eventType: String = rule.optString("v")
                if (keywordString.isEmpty()) {
                    continue
                }

                // Parts are not trimmed: "pay, checkout" gives "pay" and " checkout".
                val keywords: List<String> = keywordString.split(",")
                registeredRules.add(
                    SuggestionRule(
                        key, keywords, eventType
                    )
                )
            }
        }
    }
}
