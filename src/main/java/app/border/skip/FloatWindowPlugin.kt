/*
 * Declares the callbacks a float window plugin supplies: layout parameter setup, view creation
 * from nullable arguments, and creation hooks.
 */
package app.border.skip

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.lanlatix.frame.debug.floatkit.FloatParams

interface FloatWindowPlugin {
    fun onViewCreated(rootView: FrameLayout?)

    fun configureLayoutParams(params: FloatParams)

    /**
     * 创建view
     */
    fun createView(context: Context?, params: FrameLayout?): View?

    fun onCreate(context: Context?)
}
