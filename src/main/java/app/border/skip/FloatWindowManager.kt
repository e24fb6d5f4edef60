package app.border.skip

import android.app.Activity
import com.lanlatix.frame.debug.floatkit.BaseFloatView2
import com.lanlatix.frame.debug.floatkit.ViewRequest

/**
 * Views are looked up per activity by string tag; getFloatView may return null.
 */
interface FloatWindowManager {
    fun init()

    fun getFloatViews(activity: Activity): Map<String, BaseFloatView2>

    fun clear()

    fun add(request: ViewRequest)

    fun attachTo(activity: Activity)

    fun detachFrom(activity: Activity)

    fun remove(tag: String)

    fun getFloatView(activity: Activity, tag: String): BaseFloatView2?
}
