package statusbar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Status bar helpers: its height, and a transparent bar that the content draws under.
 */
object StatusBarUtil {

    /**
     * The system's status bar height in pixels, or 24dp where the system gives none.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else (24 * resources.displayMetrics.density).toInt()
    }

    /**
     * Makes the status bar transparent with the content laid out under it.
     */
    fun setTransparent(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * The status bar every BaseActivity starts with: transparent, content under it.
     */
    fun applyStatusBar(activity: Activity) = setTransparent(activity)

    fun setup(activity: Activity) = setTransparent(activity)
    fun initStatusBar(activity: Activity) = setTransparent(activity)
    fun setTranslucent(activity: Activity) = setTransparent(activity)
    fun setupStatusBar(activity: Activity) = setTransparent(activity)
    fun setImmersive(activity: Activity) = setTransparent(activity)
    fun setTransparentStatusBar(activity: Activity) = setTransparent(activity)

    /**
     * Dark status bar icons, for light content behind the bar.
     */
    fun setLightStyle(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * Light status bar icons, for dark content behind the bar.
     */
    fun setDarkStyle(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = false
    }
}
