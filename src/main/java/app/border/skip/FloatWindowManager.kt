package app.border.skip

import android.app.Activity
import android.app.Application
import com.lanlatix.frame.debug.floatkit.BaseFloatView2
import com.lanlatix.frame.debug.floatkit.ViewRequest

/**
 * Views are looked up per activity by string tag; findView may return null.
 */
interface FloatWindowManager {
    fun setup(app: Application, debuggable: Boolean)

    fun viewsOf(activity: Activity): Map<String, BaseFloatView2>

    fun clear()

    fun show(request: ViewRequest)

    fun register(activity: Activity)

    fun removeViews(activity: Activity)

    fun excludeView(tag: String)

    fun findView(activity: Activity?, tag: String): BaseFloatView2?

    fun onAppForeground()

    fun onAppBackground()
}
