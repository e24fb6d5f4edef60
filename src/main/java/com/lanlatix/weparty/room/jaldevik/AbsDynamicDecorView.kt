/*
 * Wraps one view, identified by a resource id, that is added to a DecorDynamicLayers on first use
 * and then held only through a weak reference. Every path that needs the view goes through
 * getViewInner, which asks the layers to create it when the reference is empty, records it and
 * runs onViewCreated before handing it to the caller.
 */
package com.lanlatix.weparty.room.jaldevik

import activity.setGone
import activity.setVisible
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import java.lang.ref.WeakReference

abstract class AbsDynamicDecorView<V : View>(
    @IdRes private val viewId: Int,
    private val dynamicLayers: DecorDynamicLayers
) {
    /**
     * Weak, so once the view has been collected, the next show or withView asks the layers to
     * build it again.
     */
    private var viewRef = WeakReference<V>(null)
    val isViewAttached: Boolean
        get() = viewRef.get()?.isAttachedToWindow ?: false
    fun getViewId(): Int { return viewId }
    open fun onViewCreated(view: V) {}

    fun attach() {
        withView { }
    }

    @MainThread
    fun show() {
        getViewInner {
            it.setVisible()
        }
    }

    @MainThread
    fun hideView() {
        viewRef.get()?.setGone()
    }

    @MainThread
    fun removeView() {
        viewRef.get()?.setGone()
    }

    @MainThread
    fun setVisible(visible: Boolean) {
        if (visible) show() else hideView()
    }

    // Creates the view lazily through the dynamic layers when it does not exist yet
    @MainThread
    private fun getViewInner(callback: (V) -> Unit) {
        val view = viewRef.get()
        if (view == null) {
            dynamicLayers.safeAddView<View>(viewId, {
                @Suppress("UNCHECKED_CAST")
                val newView = it as V
                // Stored before onViewCreated runs, so code in that hook that calls getView
                // already sees the new view.
                viewRef = WeakReference(newView)
                onViewCreated(newView)
            }, {
                @Suppress("UNCHECKED_CAST")
                callback(it as V)
            })
        } else {
            callback(view)
        }
    }

    fun getView(): V? = viewRef.get()

    fun withView(callback: (V) -> Unit) {
        getViewInner {
            callback(it)
        }
    }
}
