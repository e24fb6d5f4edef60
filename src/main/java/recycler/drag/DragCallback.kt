/*
 * An ItemTouchHelper callback that allows dragging in all four directions with no swiping and
 * reports the drag to a DragListener. onSelectedChanged records the adapter position where a drag
 * starts, and onMove forwards each from/to pair. clearView compares the holder's final position
 * with the recorded one and calls either onItemClear or onOtherItemClear. canDragCheck gates
 * long-press dragging, and dragging stays enabled when it is null.
 */
package recycler.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragCallback(
    private var canDragCheck: (() -> Boolean)?,
    private var listener: DragListener?
) : ItemTouchHelper.Callback() {
    /**
     * -1 means no drag start has been recorded; the value is kept until the next drag starts.
     */
    private var draggedPosition = -1

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // A swipe mask of 0 means onSwiped is never reached.
        val dragFlags = ItemTouchHelper.Callback.makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        )
        return dragFlags
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Positions only go to the listener; the adapter data is not touched here.
        listener?.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
            // A null holder records -1.
            draggedPosition = viewHolder?.bindingAdapterPosition ?: -1
            listener?.onDragStart()
        }
    }

    override fun isLongPressDragEnabled(): Boolean {
        return canDragCheck?.invoke() ?: true
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        viewHolder.itemView.isClickable = true
        // If a drag starts at 2 and the listener moves the item so the holder ends at 5, 5 differs
        // from 2 and onOtherItemClear fires; onItemClear fires only when the positions match.
        if (viewHolder.bindingAdapterPosition != draggedPosition) {
            listener?.onOtherItemClear()
        } else {
            listener?.onItemClear()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // do nothing
    }

    interface DragListener {
        fun onDragStart()
        fun onItemClear()
        fun onOtherItemClear()
        fun onItemMove(fromPosition: Int, toPosition: Int)
    }

    companion object
}
