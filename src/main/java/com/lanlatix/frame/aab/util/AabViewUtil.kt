package com.lanlatix.frame.aab.util

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import app.util.resource.ResourceUtil

/**
 * Resources for module code, read like ResourceUtil does (the current activity first, then the
 * module context). Several call names stand for one read.
 */
object AabViewUtil {
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = ResourceUtil.getString(resId, *formatArgs)
    fun formatString(@StringRes resId: Int, vararg formatArgs: Any): String = getString(resId, *formatArgs)
    fun aabString(@StringRes resId: Int, vararg formatArgs: Any): String = getString(resId, *formatArgs)

    fun getColor(@ColorRes resId: Int): Int = ResourceUtil.getColorByRes(resId)
    fun getColorRes(@ColorRes resId: Int): Int = getColor(resId)
    fun getColorStateList(@ColorRes resId: Int): ColorStateList = ResourceUtil.getCompatColorStateList(resId)

    fun getDrawable(@DrawableRes resId: Int): Drawable = ResourceUtil.getDrawable(resId)
    fun dimen(@DimenRes resId: Int): Float = ResourceUtil.getDimension2(resId)
    fun loadFont(@FontRes resId: Int): Typeface? = ResourceUtil.getFont2(resId)

    /** The view tag for an item's tag id: the id itself. */
    fun tagOf(tag: Int): Any = tag
}
