/*
 * Fills a FastFlowLayout from a list of items. setLayout and setItems only store values, so
 * populate must run afterwards to show changes. populate clears the layout, creates one view per
 * item through onCreateItem and adds it. When a creator or layout for an expand toggle exists and
 * the layout reports more expand rows than shrink rows, it appends a toggle whose clicks flip the
 * layout's expand state. It ends with refresh.
 */
package com.lanlatix.weparty.commonui.text

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.lanlatix.frame.commonui.text.FastFlowLayout

open class FastFlowAdapter<Data>(
    items: List<Data>?,
    private var onCreateItem: (
        layoutInflater: LayoutInflater,
        fastFlowLayout: FastFlowLayout,
        data: Data,
        position: Int
    ) -> View,
    private var bindItem: ((View, Data, Int) -> Unit)?,
    @LayoutRes
    private var expandLayoutRes: Int?,
    private var expandViewCreator: ((LayoutInflater, FastFlowLayout) -> View?)?,
    private var onExpandToggle: ((View, Boolean) -> Boolean)?
) {

    private var layout: FastFlowLayout? = null
    private var items: List<Data>? = items

    /**
     * Turns a layout resource plus convert into onCreateItem. Views are inflated unattached
     * because addChildView attaches them.
     */
    constructor(
        @LayoutRes
        layoutRes: Int,
        items: List<Data>? = null,
        convert: (View, Data, Int) -> Unit,
        bindItem: ((View, Data, Int) -> Unit)? = null,
        @LayoutRes
        expandLayoutRes: Int? = null,
        expandViewCreator: ((LayoutInflater, FastFlowLayout) -> View?)? = null,
        onExpandToggle: ((View, Boolean) -> Boolean)? = null
    ) : this(
        items,
        { layoutInflater: LayoutInflater, parent: FastFlowLayout, data: Data, position: Int ->
            layoutInflater.inflate(layoutRes, parent, false).apply {
                convert(this, data, position)
            }
        },
        bindItem,
        expandLayoutRes,
        expandViewCreator,
        onExpandToggle
    )

    fun populate() {
        val fastFlowLayout = this.layout ?: return
        fastFlowLayout.setRefreshView(false)
        fastFlowLayout.removeAllViews()
        val inflater = LayoutInflater.from(fastFlowLayout.context)
        items?.forEachIndexed { index, item ->
            val layout = onCreateItem(inflater, fastFlowLayout, item, index)
            // The listener is installed only if bindItem was set at populate time, but it invokes
            // whatever bindItem holds when clicked.
            if (bindItem != null) {
                layout.setOnClickListener {
                    bindItem?.invoke(layout, item, index)
                }
            }
            fastFlowLayout.addChildView(layout)
        }
        // Shrink rows equal to Int.MAX_VALUE counts as no row limit, so no toggle is added.
        if ((expandLayoutRes != null || expandViewCreator != null) && (fastFlowLayout.getShrinkRows() != Int.MAX_VALUE && fastFlowLayout.getExpandRows() > fastFlowLayout.getShrinkRows())) {
            // The creator takes precedence. If it returns null and no layout resource is set, the
            // layout is refreshed and populate returns without a toggle.
            val expandView = expandViewCreator?.invoke(inflater, fastFlowLayout)
                ?: expandLayoutRes?.let { inflater.inflate(it, fastFlowLayout, false) }
                ?: run { fastFlowLayout.refresh(); return }
            expandView.tag = "EXPAND_VIEW_TAG"
            expandView.setOnClickListener {
                val expand = !fastFlowLayout.isExpand()
                // Returning true from onExpandToggle consumes the click, leaving selection and
                // expand state unchanged.
                if (onExpandToggle?.invoke(expandView, expand) == true) {
                    return@setOnClickListener
                }
                expandView.isSelected = expand
                fastFlowLayout.setExpand(expand)
            }
            fastFlowLayout.addChildView(expandView)
            // Reports the initial collapsed state to the caller. The return value is ignored here.
            onExpandToggle?.invoke(expandView, false)
        }
        fastFlowLayout.refresh()
    }

    fun setItems(items: List<Data>?) {
        this.items = items
    }

    fun setLayout(layout: FastFlowLayout?) {
        this.layout = layout
    }
}
