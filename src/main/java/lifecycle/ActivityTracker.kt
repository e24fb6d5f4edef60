package lifecycle

import android.app.Activity
import android.graphics.Rect
import android.view.View
import app.border.skip.FloatMarker
import java.lang.ref.WeakReference

/**
 * The activity the float kit last saw resumed, and how a view of it is named and placed.
 */
object ActivityTracker {
    private var resumed: WeakReference<Activity>? = null

    fun track(activity: Activity) {
        resumed = WeakReference(activity)
    }

    fun current(): Activity? = resumed?.get()

    /** The view's class and, when it has one, its id name, e.g. "TextView#tv_name". */
    fun labelOf(view: View): String {
        val name = view.javaClass.simpleName
        if (view.id == View.NO_ID) return name
        val idName = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
        return if (idName == null) name else "$name#$idName"
    }

    /** The view's rectangle in its window's coordinates. */
    fun boundsOf(view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}

/** The float kit's own screens (tagged FloatMarker) get no floats. */
fun Activity.isExcluded(): Boolean = this is FloatMarker
