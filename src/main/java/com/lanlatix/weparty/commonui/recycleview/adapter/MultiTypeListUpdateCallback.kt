package com.lanlatix.weparty.commonui.recycleview.adapter

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes a list diff to the adapter. Without detectMoves a move is shown as a removal and an
 * insertion; with useStableIds every change is one data-set change, which the stable ids animate.
 */
class MultiTypeListUpdateCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private val detectMoves: Boolean,
    private val useStableIds: Boolean,
) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) {
        if (useStableIds) adapter.notifyDataSetChanged() else adapter.notifyItemRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        if (useStableIds) adapter.notifyDataSetChanged() else adapter.notifyItemRangeRemoved(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        when {
            useStableIds -> adapter.notifyDataSetChanged()
            detectMoves -> adapter.notifyItemMoved(fromPosition, toPosition)
            else -> {
                adapter.notifyItemRemoved(fromPosition)
                adapter.notifyItemInserted(toPosition)
            }
        }
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        if (useStableIds) adapter.notifyDataSetChanged() else adapter.notifyItemRangeChanged(position, count, payload)
    }
}
