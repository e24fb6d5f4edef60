/*
 * Starts suggested-event tracking. initialize hands enableIfAvailable to the SDK executor. That
 * call stops if tracking is limited; otherwise it loads rules from the fetched app settings into
 * SuggestionRule through fetchRules and sets the enabled flag. onActivityResumed starts tracking
 * on the resumed activity only after that flag is set and at least one rule exists. Every method
 * checks CrashGuard first and passes any throwable to it.
 */
package events.suggest

import android.app.Activity
import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.UiThread
import com.facebook.internal.FetchedAppSettingsManager
import crash.CrashGuard
import sdk.SdkCore
import support.AppSettings
import support.TrackingStatus
import support.Utility

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object SuggestedEventsManager {
    private val TAG = SuggestedEventsManager::class.java.canonicalName

    /**
     * Volatile because the executor thread writes it and onActivityResumed reads it on the UI
     * thread.
     */
    @Volatile
    private var enabled = false

    @JvmStatic
    fun initialize() {
        if (CrashGuard.isCrashing(SuggestedEventsManager::class.java)) {
            return
        }

        try {
            try {
                // Runs the settings lookup and rule parsing on the SDK executor instead of the
                // caller's thread.
                SdkCore.getExecutor().execute(Runnable { this.enableIfAvailable() })
            } catch (e: Exception) {
                Utility.log(TAG, e)
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, SuggestedEventsManager::class.java)
        }
    }

    @JvmStatic
    fun enableIfAvailable() {
        if (CrashGuard.isCrashing(SuggestedEventsManager::class.java)) {
            return
        }

        try {
            val context: Context = SdkCore.getApplicationContext()
            // With limited tracking the flag stays false, so onActivityResumed never starts
            // tracking.
            if (TrackingStatus.isLimited(context)) {
                return
            }

            fetchRules()
            // fetchRules catches its own errors, so the flag is set even when no rules arrived;
            // onActivityResumed's empty-rules check covers that case.
            enabled = true
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, SuggestedEventsManager::class.java)
        }
    }

    @JvmStatic
    @UiThread
    fun onActivityResumed(activity: Activity) {
        if (CrashGuard.isCrashing(SuggestedEventsManager::class.java)) return
        try {
            if (!enabled) {
                return
            }

            try {
                // Each read of rules builds a fresh copy of the registered set.
                if (SuggestionRule.rules.isEmpty()) {
                    return
                }
                EffectUtils.startTracking(activity)
            } catch (_: Exception) {
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, SuggestedEventsManager::class.java)
        }
    }

    fun fetchRules() {
        if (CrashGuard.isCrashing(this)) return
        try {
            val appId: String = SdkCore.getApplicationId()
            val fetchedAppSettings: AppSettings? =
                FetchedAppSettingsManager.queryAppSettings(appId, false)
            // Missing settings or missing rules skip updateRules, so any previously loaded rules
            // stay in place.
            if (fetchedAppSettings == null) {
                return
            }

            val rules: String? = fetchedAppSettings.getRules()
            if (rules == null) {
                return
            }

            SuggestionRule.updateRules(rules)
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
    }
}
