package com.lanlatix.frame.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.Surface
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * dp/sp to px conversion, screen size and layout direction of the running app.
 * px results are rounded to the nearest whole pixel.
 */
object DensityUtil {

    private val resources: Resources
        get() = AppUtil.application.resources

    fun getDisplayMetrics(): DisplayMetrics = resources.displayMetrics

    fun displayMetrics(): DisplayMetrics = getDisplayMetrics()

    fun dp(dp: Float): Int = (dp * getDisplayMetrics().density + 0.5f).toInt()

    fun dp(dp: Int): Int = dp(dp.toFloat())

    fun dp2px(dp: Float): Int = dp(dp)

    fun dp2px(dp: Int): Int = dp(dp.toFloat())

    fun dpToPx(dp: Float): Int = dp(dp)

    fun dpToPx(dp: Int): Int = dp(dp.toFloat())

    fun pxToDp(px: Float): Float = px / getDisplayMetrics().density

    fun pxToDp(px: Int): Int = (px / getDisplayMetrics().density + 0.5f).toInt()

    fun sp(sp: Float): Float = sp * getDisplayMetrics().scaledDensity

    fun sp(sp: Int): Float = sp(sp.toFloat())

    fun spToPx(sp: Float): Int = (sp(sp) + 0.5f).toInt()

    fun sp2px(sp: Float): Int = spToPx(sp)

    fun getScreenWidth(): Int = getDisplayMetrics().widthPixels

    fun screenWidth(): Int = getScreenWidth()

    fun getScreenHeight(): Int = getDisplayMetrics().heightPixels

    fun screenHeight(): Int = getScreenHeight()

    /** Whether the screen is at least as tall as it is wide. */
    fun isPortraitScreen(): Boolean = getScreenHeight() >= getScreenWidth()

    fun getStatusBarHeight(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun getStatusBarHeight(window: Window): Int {
        val insetTop = window.decorView.rootWindowInsets?.stableInsetTop ?: 0
        return if (insetTop > 0) insetTop else getStatusBarHeight(window.context)
    }

    fun getStatusBarHeight(): Int = getStatusBarHeight(AppUtil.application)

    fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

    fun statusBarHeight(window: Window): Int = getStatusBarHeight(window)

    /** The display's rotation from its natural orientation, in degrees (0, 90, 180 or 270). */
    fun getRotationDegrees(): Int {
        val windowManager = AppUtil.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        return when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
    }

    /** True when the app's current configuration lays out right to left. */
    fun isRtl(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    fun isRTL(): Boolean = isRtl()

    /** True only when the app's language is Arabic or Persian, whatever the layout direction. */
    fun isAppLanguageArOrFaStrictly(): Boolean {
        val language = resources.configuration.locales[0]?.language ?: return false
        return language == "ar" || language == "fa"
    }

    /** Screens narrower than 360dp. */
    fun isSmallScreen(): Boolean = resources.configuration.screenWidthDp in 1 until 360

    fun isTablet(): Boolean =
        (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}

/** [value] dp as pixels (DensityUtil.dp), for code that imports com.lanlatix.frame.util.dp. */
fun dp(value: Float): Int = DensityUtil.dp(value)

/** This many dp as pixels (DensityUtil.dp). */
@JvmName("dpOf")
fun Float.dp(): Int = DensityUtil.dp(this)

/** This many dp as pixels (DensityUtil.dp), under the name the red packet screens call. */
@JvmName("dp2pxOf")
fun Float.dp2px(): Int = DensityUtil.dp(this)
