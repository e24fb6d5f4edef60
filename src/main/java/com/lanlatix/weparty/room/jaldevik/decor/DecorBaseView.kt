/*
 * Base for seat decor views, where subclasses build the view and its ConstraintLayout params.
 * `slot` and `scale` feed their sizing, so set them before those run.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.jaldevik.AbsDynamicDecorView
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers

abstract class DecorBaseView<V : View>(
    @IdRes id: Int,
    dynamicLayers: DecorDynamicLayers
) : AbsDynamicDecorView<V>(id, dynamicLayers), DecorMarker {

    /**
     * Defaults to false, and subclasses override it to switch the decor on.
     */
    open val enabled: Boolean = false

    var slot: Int = 0

    /**
     * 1 means full size; values below 1 shrink subclasses such as the name label.
     */
    var scale: Float = 1f

    /** Side of the square that avatar-sized decors take: the seat's slot. */
    val decorSize: Int
        get() = slot

    abstract fun createView(context: Context): V

    abstract fun createLayoutParams(): ConstraintLayout.LayoutParams

    companion object
}
