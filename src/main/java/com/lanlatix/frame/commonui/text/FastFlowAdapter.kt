/*
 * Builds and fills a FastFlowLayout's child views from a list of items. render clears the layout
 * and creates one view per item through onCreateItem. If needed it appends an expand toggle view,
 * then calls refresh. The secondary constructor turns a layout resource plus a convert callback
 * into onCreateItem. layout must be set before render, or render does nothing. A click on the
 * expand view flips the layout's expand state unless expandListener returns true.
 */
package com.lanlatix.frame.commonui.text

import android.view.LayoutInflater
import android.view.View

open class FastFlowAdapter<Data>(
    var items: List<Data>?,
    var onCreateItem: (layoutInflater: LayoutInflater, parent: FastFlowLayout, data: Data, position: Int) -> View,
    var bindItem: ((view: View, data: Data, position: Int) -> Unit)?,
    var expandLayoutRes: Int?,
    var createExpandView: ((layoutInflater: LayoutInflater, parent: FastFlowLayout) -> View?)?,
    var expandListener: ((view: View, isExpand: Boolean) -> Boolean)?,
) {

    /**
     * While this is null, render returns at once.
     */
    var layout: FastFlowLayout? = null

    constructor(
        layoutRes: Int,
        items: List<Data>? = null,
        convert: (view: View, data: Data, position: Int) -> Unit,
        bindItem: ((view: View, data: Data, position: Int) -> Unit)? = null,
        expandLayoutRes: Int? = null,
        createExpandView: ((layoutInflater: LayoutInflater, parent: FastFlowLayout) -> View?)? = null,
        expandListener: ((view: View, isExpand: Boolean) -> Boolean)? = null,
    ) : this(
        items,
        { layoutInflater, parent, data, position ->
            val layout = layoutInflater.inflate(layoutRes, parent, false)
            // The view is inflated without attaching to the parent, and is added later by render
            // through addChildView.
            convert(layout, data, position)
            layout
        },
        bindItem,
        expandLayoutRes,
        createExpandView,
        expandListener
    )

    fun render() {
        val fastFlowLayout = layout ?: return
        fastFlowLayout.refreshView = false
        fastFlowLayout.removeAllViews()
        val layoutInflater = LayoutInflater.from(fastFlowLayout.context)
        items?.forEachIndexed { index, data ->
            val layout = onCreateItem(layoutInflater, fastFlowLayout, data, index)
            // Item views get a click listener only when bindItem is set.
            if (bindItem != null) {
                layout.setOnClickListener {
                    onItemClick(itemView = layout, data = data, index = index, view = it)
                }
            }
            fastFlowLayout.addChildView(layout)
        }
        // The expand view is added only if a source for it exists, shrinkRows is not
        // Int.MAX_VALUE, and expandRows exceeds shrinkRows. For example, shrinkRows 2 with
        // expandRows 5 adds it; with expandRows 2 it is skipped. If both sources yield null,
        // render refreshes and returns without adding it.
        if ((expandLayoutRes != null || createExpandView != null) &&
            fastFlowLayout.shrinkRows != Int.MAX_VALUE &&
            fastFlowLayout.expandRows > fastFlowLayout.shrinkRows
        ) {
            // 优先使用自定义展开视图，否则按布局资源创建
            val expand = createExpandView?.invoke(layoutInflater, fastFlowLayout)
                ?: expandLayoutRes?.let { layoutInflater.inflate(it, fastFlowLayout, false) }
                ?: run { fastFlowLayout.refresh(); return }
            expand.tag = "EXPAND_VIEW_TAG"
            expand.setOnClickListener {
                onExpandClick(fastFlowLayout = fastFlowLayout, expandView = expand, view = it)
            }
            fastFlowLayout.addChildView(expand)
            // The listener is told the initial collapsed state, and its return value is ignored
            // here.
            expandListener?.invoke(expand, false)
        }
        fastFlowLayout.refresh()
    }

    private fun onItemClick(
        itemView: View,
        data: Data,
        index: Int,
        view: View?
    ) {
        bindItem?.invoke(itemView, data, index)
    }

    private fun onExpandClick(
        fastFlowLayout: FastFlowLayout,
        expandView: View,
        view: View?
    ) {
        val newState = !fastFlowLayout.isExpand()
        // If there is no listener, the result counts as false. Example: the layout is collapsed,
        // so newState is true. If the listener returns false, the view is marked selected and the
        // layout expands. If it returns true, nothing changes.
        val interceptor = expandListener?.invoke(expandView, newState) ?: false
        if (!interceptor) {
            expandView.isSelected = newState
            fastFlowLayout.setExpand(newState)
        }
    }
}
