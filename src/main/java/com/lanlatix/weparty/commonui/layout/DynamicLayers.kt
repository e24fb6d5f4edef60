package com.lanlatix.weparty.commonui.layout

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Layers of a screen that are created only when first used: each id of viewIds is a layer, made
 * by the factory and added to the container so that the layers keep the order of viewIds (a later
 * id lies above an earlier one). The layers are dropped when the owner is destroyed.
 */
class DynamicLayers<C : ViewGroup, LP : ViewGroup.LayoutParams>(
    owner: LifecycleOwner,
    val container: C,
    private val viewIds: IntArray,
    private val factory: DynamicLayerFactory<LP>,
) {

    private val views = HashMap<Int, View>()

    init {
        val seen = HashSet<Int>()
        for (id in viewIds) {
            if (!seen.add(id)) throw DynamicLayerError("${container.resources.getResourceName(id)} appears twice in the layer ids")
        }
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) views.clear()
        })
    }

    fun isCreated(id: Int): Boolean = views.containsKey(id)

    /**
     * The layer's view, or null before it was created.
     */
    @Suppress("UNCHECKED_CAST")
    fun <V : View> peekView(id: Int): V? = views[id] as V?

    /**
     * The layer's view, created and added to the container on first use.
     */
    @Suppress("UNCHECKED_CAST")
    fun <V : View> getView(id: Int): V {
        views[id]?.let { return it as V }
        val order = viewIds.indexOf(id)
        if (order == -1) throw DynamicLayerError("${container.resources.getResourceName(id)} is not a layer of this container")
        val context = container.context
        val view = factory.createLayerView<V>(id, context)
        view.id = id
        val params = factory.createLayoutParams(id, context)
        // Insert before the first created layer that comes later in viewIds.
        var index = container.childCount
        for (i in 0 until container.childCount) {
            val childOrder = viewIds.indexOf(container.getChildAt(i).id)
            if (childOrder > order) {
                index = i
                break
            }
        }
        container.addView(view, index, params)
        views[id] = view
        return view
    }

    /**
     * Removes the layer's view; the next use creates it again.
     */
    fun removeView(id: Int) {
        views.remove(id)?.let { container.removeView(it) }
    }
}
