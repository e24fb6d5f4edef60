package lifecycle

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * What a debug float hears of the app's activities and fragments (through CallbackRegistry).
 */
interface FloatLifecycleListener {
    fun onActivityResumed(activity: Activity)

    fun onActivityPaused(activity: Activity)

    fun onFragmentAttached(f: Fragment)

    fun onFragmentDetached(f: Fragment)
}
