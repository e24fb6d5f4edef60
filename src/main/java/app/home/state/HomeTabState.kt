/*
 * Process-wide holder of the selected home tab, used to check whether the Me tab is showing.
 */
package app.home.state

import android.app.Activity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.ui.tab.HomeTab

object HomeTabState {

    var currentTab: HomeTab? = null

    /**
     * True only when a current activity exists, it is MainActivity and the stored tab is ME.
     */
    fun isOnMeTab(): Boolean {
        val currentActivity: Activity = AppUtil.currentActivity() ?: return false
        if (currentActivity !is MainActivity) return false
        return currentTab == HomeTab.ME
    }
}
