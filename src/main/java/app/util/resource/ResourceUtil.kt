/*
 * Looks up fonts, colors, color state lists, dimensions, drawables and strings whose resources may
 * live in on-demand split modules. The getters that take no context try getAppContext() first,
 * fall back to AAB.context, and log each failure under TAG. Each per-context helper reads once and
 * swallows errors. If the result is a failure marker (0, 0f, null or an empty string), it installs
 * SplitCompat on that context and reads again, and an error on that second read reaches the
 * caller. getCompatColorStateList and getDrawable declare non-null results and substitute plain
 * black when the AAB.context read throws.
 */
package app.util.resource

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import app.log.Logger3

import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.util.AppUtil
import com.google.android.play.core.splitcompat.SplitCompat

import java.io.File

import androidx.core.content.ContextCompat as ContextColors

object ResourceUtil {

    private const val TAG = "tag_aab"

    /**
     * 获取字体，查找的顺序为Activity Context -> Application Context
     */
    fun getFont2(@FontRes resId: Int): Typeface? {
        // Stays null when there is no activity context and the AAB.context read also fails or
        // throws, so callers must handle a null Typeface.
        var typeface: Typeface? = null

        // A null activity context skips this step, which leaves the AAB.context attempt below as
        // the only lookup.
        getAppContext()?.let {
            try {
                typeface = getFontIn(it, resId)
            } catch (th: Exception) {
                Logger3.e(TAG, "Application context getCompatFont failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        if (typeface == null) {
            try {
                typeface = getFontIn(AAB.context, resId)
            } catch (th: Exception) {
                Logger3.e(TAG, "Application context getCompatFont failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        return typeface
    }

    /**
     * May return null; every getter in this object that takes no context checks for that and then
     * tries AAB.context.
     */
    fun getAppContext(): Context? {
        return AppUtil.getActivityContext()
    }

    /**
     * 同 Context.getColor
     */
    fun getColor(context: Context, @ColorRes resId: Int): Int {
        // 0 is the failure marker, so a color resource whose value is 0x00000000 (fully
        // transparent) looks the same as a failed read and always goes through the split install
        // and second read.
        var color = 0
        try {
            color = ContextColors.getColor(context, resId)
        } catch (th: Exception) {
            // 忽略
        }

        if (color == 0) {
            // SplitCompat makes resources from installed split modules visible to this context;
            // activities need installActivity, and any other context uses install.
            if (context is Activity) SplitCompat.installActivity(context)
            else SplitCompat.install(context)
            // Not inside a try, so an exception here reaches the caller; getColorByRes catches it.
            color = ContextColors.getColor(context, resId)
        }

        return color
    }

    /**
     * 同 Context.getColorStateList
     */
    fun getColorStateList(context: Context, @ColorRes resId: Int): ColorStateList? {
        // A null from ContextCompat.getColorStateList is handled like an exception: install the
        // split and read once more, unguarded.
        var colorStateList: ColorStateList? = null
        try {
            colorStateList = ContextColors.getColorStateList(context, resId)
        } catch (th: Exception) {
            // 忽略
        }

        if (colorStateList == null) {
            if (context is Activity) SplitCompat.installActivity(context)
            else SplitCompat.install(context)
            colorStateList = ContextColors.getColorStateList(context, resId)
        }

        return colorStateList
    }

    /**
     * 同 Context.getColor
     */
    fun getColorByRes(@ColorRes resId: Int): Int {
        // Example: if the activity context exists but getColor throws there, color stays 0 and the
        // AAB.context lookup runs; if that throws too, 0 is returned.
        var color = 0

        val appContext = getAppContext()
        appContext?.let {
            try {
                color = getColor(it, resId)
            } catch (th: Exception) {
                Logger3.e(TAG, "Activity context getColor failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        if (color == 0) {
            try {
                color = getColor(AAB.context, resId)
            } catch (th: Exception) {
                Logger3.e(TAG, "Application context getColor failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        return color
    }

    /**
     * 同 Context.getDimension() 只不过查找的顺序为Activity Context -> Application Context
     */
    fun getDimension2(@DimenRes resId: Int): Float {
        // 0f doubles as the failure marker. A dimension defined as 0 therefore triggers a split
        // install and a reread in getDimensionIn, then the whole lookup again on AAB.context, and
        // still ends as 0f.
        var dimension = 0f

        getAppContext()?.let {
            try {
                dimension = getDimensionIn(it, resId)
            } catch (th: Exception) {
                Logger3.e(TAG, "Activity context getDimension failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        if (dimension == 0f) {
            try {
                dimension = getDimensionIn(AAB.context, resId)
            } catch (th: Exception) {
                Logger3.e(TAG, "Application context getDimension failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        return dimension
    }

    /** The same lookup as [getDimension2], under the name other callers use. */
    fun getDimension(@DimenRes resId: Int): Float = getDimension2(resId)

    /**
     * 同 Context.getColorStateList，只不过查找的顺序为Activity Context -> Application Context
     */
    fun getCompatColorStateList(@ColorRes resId: Int): ColorStateList {
        // Null means not yet found; only a missing, null-returning or throwing activity-context
        // lookup leads to the AAB.context attempt.
        var colorStateList: ColorStateList? = null

        getAppContext()?.let {
            try {
                colorStateList = getColorStateList(it, resId)
            } catch (th: Exception) {
                Logger3.e(TAG, "Activity context getCompatColorStateList failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        if (colorStateList == null) {
            try {
                colorStateList = getColorStateList(AAB.context, resId)
            } catch (th: Exception) {
                Logger3.e(TAG, "Application context getCompatColorStateList failed. the resId is ${Integer.toHexString(resId)}", th)
                // Reached only when the AAB.context read throws; wraps the platform black color in
                // a single-state list so the caller still gets a value.
                colorStateList = ColorStateList.valueOf(getColorByRes(android.R.color.black))
            }
        }

        return colorStateList!!
    }

    /**
     * 同 Context.getDimensionPixelSize 只不过查找的顺序为Activity Context -> Application Context
     */
    fun getDimensionPixelSize2(@DimenRes resId: Int): Int {
        // Same two-stage lookup as getDimension2 but in whole pixels; a resource whose pixel size
        // is 0 reads as a failure and is looked up again on AAB.context.
        var dimen = 0

        getAppContext()?.let {
            try {
                dimen = getDimensionPixelSizeIn(it, resId)
            } catch (th: Exception) {
                Logger3.e(TAG, "Activity context getDimensionPixelSize failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        if (dimen == 0) {
            try {
                dimen = getDimensionPixelSizeIn(AAB.context, resId)
            } catch (th: Exception) {
                Logger3.e(TAG, "Application context getDimensionPixelSize failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        return dimen
    }

    /**
     * 获取Drawable
     */
    fun getDrawable(@DrawableRes resId:Int): Drawable {
        // Null means not yet found; the AAB.context attempt runs when the activity context is
        // missing, returns null or throws.
        var drawable: Drawable? = null
        val appContext = getAppContext()
        appContext?.let {
            try {
                drawable = getDrawableIn(it, resId)
            }catch (th:Exception){
                Logger3.e(TAG, "Activity context getDrawable failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        if (drawable == null) {
            try {
                drawable = getDrawableIn(AAB.context, resId)
            }catch (th:Exception){
                Logger3.e(TAG, "Application context getDrawable failed. the resId is ${Integer.toHexString(resId)}", th)
                // Fallback when the AAB.context read throws: a solid black ColorDrawable, so the
                // method can declare a non-null Drawable.
                drawable = ColorDrawable(getColorByRes(android.R.color.black))
            }
        }
        return drawable!!
    }

    /**
     * 获取文本字符串
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String {
        // The empty string is the failure marker, so a string resource whose text is empty is
        // looked up on both contexts and returned empty; formatArgs are passed unchanged to every
        // attempt.
        var string = ""

        getAppContext()?.let {
            try {
                string = getStringIn(it, resId, *formatArgs)
            } catch (th: Exception) {
                Logger3.e(TAG, "Activity context getString failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        if (TextUtils.isEmpty(string)) {
            try {
                string = getStringIn(AAB.context, resId, *formatArgs)
            } catch (th: Exception) {
                Logger3.e(TAG, "Application context getString failed. the resId is ${Integer.toHexString(resId)}", th)
            }
        }

        return string
    }

    /**
     * Used by getDimension2. A first-read exception is swallowed, and a 0f result, from either an
     * exception or a real zero value, triggers the split install and an unguarded second read.
     */
    fun getDimensionIn(context: Context, @DimenRes resId: Int): Float {
        var dimension = 0f
        try {
            dimension = context.resources.getDimension(resId)
        } catch (th: Exception) {
            // 忽略
        }

        if (dimension == 0f) {
            if (context is Activity) SplitCompat.installActivity(context)
            else SplitCompat.install(context)
            dimension = context.resources.getDimension(resId)
        }

        return dimension
    }

    /**
     * Pixel-size counterpart of getDimensionIn, used by getDimensionPixelSize2, with 0 as the
     * failure marker.
     */
    fun getDimensionPixelSizeIn(context: Context, @DimenRes resId: Int): Int {
        var dimen = 0
        try {
            dimen = context.resources.getDimensionPixelSize(resId)
        } catch (th: Exception) {
            // 忽略
        }

        if (dimen == 0) {
            if (context is Activity) SplitCompat.installActivity(context)
            else SplitCompat.install(context)

            dimen = context.resources.getDimensionPixelSize(resId)
        }

        return dimen
    }

    /**
     * Returns null only if both reads return null without throwing; an exception on the second
     * read goes to getFont2, which logs it.
     */
    fun getFontIn(context: Context, @FontRes resId: Int): Typeface? {
        var typeface: Typeface? = null
        try {
            // Resources.getFont exists from API 26 (O); earlier versions go through
            // ResourcesCompat.getFont, which takes the context.
            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.resources.getFont(resId)
            } else {
                ResourcesCompat.getFont(context, resId)
            }
        } catch (th: Exception) {
            // 忽略
        }

        if (typeface == null) {
            if (context is Activity) SplitCompat.installActivity(context)
            else SplitCompat.install(context)

            typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.resources.getFont(resId)
            } else {
                ResourcesCompat.getFont(context, resId)
            }
        }

        return typeface
    }

    /**
     * Drawable counterpart used by getDrawable; a null or an exception on the first read leads to
     * the split install and an unguarded second read, whose null is passed back.
     */
    fun getDrawableIn(context: Context, @DrawableRes resId:Int): Drawable? {
        var drawable: Drawable? = null
        try {
            drawable = ContextColors.getDrawable(context, resId)
        }catch (th:Exception){
            // 忽略
        }
        if (drawable == null) {
            if (context is Activity) SplitCompat.installActivity(context)
            else SplitCompat.install(context)
            drawable = ContextColors.getDrawable(context, resId)
        }
        return drawable
    }

    /**
     * Used by getString; an empty first result, whether from an exception or an empty resource,
     * causes the split install and an unguarded second read.
     */
    fun getStringIn(context: Context, @StringRes resId: Int, vararg formatArgs: Any): String {
        var string: String = ""
        try {
            // Calls the one-argument getString when no formatArgs are given, so the text is not
            // run through formatting when there is nothing to substitute.
            string = if (formatArgs.isEmpty()) {
                context.getString(resId)
            } else {
                context.getString(resId, *formatArgs)
            }
        } catch (th: Exception) {
            // 忽略
        }

        if (TextUtils.isEmpty(string)) {
            if (context is Activity) SplitCompat.installActivity(context)
            else SplitCompat.install(context)

            string = if (formatArgs.isEmpty()) {
                context.getString(resId)
            } else {
                context.getString(resId, *formatArgs)
            }
        }

        return string
    }

    /**
     * Entry point for ViewInflater's retry path; a null context does nothing, an Activity gets
     * installActivity and any other context gets install.
     */
    fun installSplit(context: Context?) {
        if (context == null) {
            return
        }
        if (context is Activity) SplitCompat.installActivity(context)
        else SplitCompat.install(context)
    }
}
