package com.lanlatix.weparty.commonui.layout

import android.view.View

/**
 * One layer of a DynamicLayers, seen from the code that uses it: the view is made on first use
 * and setupView and bindView run on it once.
 */
abstract class IDynamicView<V : View>(
    private val layers: DynamicLayers<*, *>,
    val viewId: Int,
) {

    /**
     * Runs once on the new view, before any other use.
     */
    open fun setupView(view: V) {}

    /**
     * The same first-use step under the name most layers override; runs right after setupView.
     */
    open fun bindView(view: V) {}

    private fun realView(): V {
        val created = layers.isCreated(viewId)
        val view = layers.getView<V>(viewId)
        if (!created) {
            setupView(view)
            bindView(view)
        }
        return view
    }

    /**
     * Runs block on the view, creating it first if needed.
     */
    fun withView(block: (V) -> Unit) {
        block(realView())
    }

    /**
     * Runs block with the view as receiver, creating it first if needed.
     */
    fun controllableAction(block: V.() -> Unit) {
        realView().block()
    }

    /**
     * The view, created first if needed.
     */
    val view: V
        get() = realView()

    /**
     * The view if it was created, else null.
     */
    fun controllableRealView(): V? = layers.peekView(viewId)

    fun show() {
        realView().visibility = View.VISIBLE
    }

    /**
     * Runs on the created view when the layer is hidden.
     */
    open fun onHide(view: V) {
        view.visibility = View.GONE
    }

    fun hide() {
        controllableRealView()?.let { onHide(it) }
    }

    fun isInflated(): Boolean = layers.isCreated(viewId)

    fun isShowing(): Boolean = controllableRealView()?.visibility == View.VISIBLE

    /**
     * Removes the view; the next use creates and sets it up again.
     */
    fun reset() {
        layers.removeView(viewId)
    }
}
