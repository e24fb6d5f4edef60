package com.lanlatix.frame.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/**
 * Whether the activity behind a context can still show things.
 */
object ActivityUtil {

    fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    fun findFragmentActivity(context: Context?): FragmentActivity? = findActivity(context) as? FragmentActivity

    /** True when there is no activity behind the context, or it is destroyed. */
    fun isActivityDestroyed(context: Context?): Boolean = findActivity(context)?.isDestroyed ?: true

    fun isDestroyed(context: Context?): Boolean = isActivityDestroyed(context)

    fun isFinishing(context: Context?): Boolean = findActivity(context)?.isFinishing ?: true

    /** True when there is no activity behind the context, or it is finishing or destroyed. */
    fun isActivityInvalid(context: Context?): Boolean {
        val activity = findActivity(context) ?: return true
        return activity.isFinishing || activity.isDestroyed
    }

    fun isFinishingOrDestroyed(context: Context?): Boolean = isActivityInvalid(context)

    fun isActivityFinished(context: Context?): Boolean = isActivityInvalid(context)

    fun isAlive(context: Context?): Boolean = !isActivityInvalid(context)

    fun isActivityAlive(context: Context?): Boolean = !isActivityInvalid(context)
}
