package com.lanlatix.weparty.commonui.drag

import android.annotation.SuppressLint
import android.view.View

/**
 * The draggable views of a DragViewContainer: each registered view gets a DragTouchDelegate that
 * its touches go through; unregistering takes the delegate off again.
 */
class DragViewRegistry {

    private val delegates = LinkedHashMap<DraggableView, DragTouchDelegate>()

    @SuppressLint("ClickableViewAccessibility")
    fun registerView(view: DraggableView) {
        if (delegates.containsKey(view)) return
        val delegate = DragTouchDelegate(view)
        delegates[view] = delegate
        view.getView().setOnTouchListener { _, event -> delegate.onTouchEvent(event) }
    }

    fun unregisterView(view: DraggableView) {
        delegates.remove(view) ?: return
        view.getView().setOnTouchListener(null as View.OnTouchListener?)
    }

    fun unregisterAll() {
        delegates.keys.toList().forEach { unregisterView(it) }
    }
}
