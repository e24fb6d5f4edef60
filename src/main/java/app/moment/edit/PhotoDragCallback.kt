/*
 * Lets a RecyclerView of photo items be reordered by long-press drag, with swiping turned off.
 * getMovementFlags and onMove both look up the row's item in the adapter and refuse any row that
 * is not a MomentEditPhotoItemData or is the add button, so that row can neither move nor be a
 * drop target. When a drag starts, the callback records the starting position and animates the
 * row; clearView then restores the row and compares positions. Reordering the data is left to
 * DragListener, which gets each move step and a final notice.
 */
package app.moment.edit

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.moment.data.MomentEditPhotoItemData
import app.moment.databinding.MomentPubPhotoBinding

class PhotoDragCallback(
    private var listener: DragListener?,
    private val adapter: MultiTypeAdapter
) : ItemTouchHelper.Callback() {

    /**
     * Position of the row when its drag began. It stays NO_POSITION until the first drag and is
     * compared against the final position in clearView.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                // 高亮显示选中项
                highlightItem(viewHolder)
                // Only the drag state is handled, so an idle call with a null holder leaves the
                // recorded start position as it was.
                selectedPosition = viewHolder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.isClickable = true
        resetItem(viewHolder)
        // onDragCleared fires only when the row ended somewhere else. Dragged from 2 to 4, the
        // final 4 differs from 2 and the listener is told; dropped back on 2, nothing is sent.
        if (viewHolder.bindingAdapterPosition != selectedPosition) {
            listener?.onDragCleared()
        }
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // 添加按钮不允许拖拽
        val data = adapter.items.getOrNull(viewHolder.adapterPosition) as? MomentEditPhotoItemData
        if (data == null || data.isAddBtn) {
            return makeMovementFlags(0, 0)
        }
        // All four directions are allowed for dragging, and swiping gets no flags.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        val swipeFlags = 0 // 禁用滑动删除
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val data = adapter.items.getOrNull(target.bindingAdapterPosition) as? MomentEditPhotoItemData
        if (data == null || data.isAddBtn) {
            return false
        }
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        // adapter.items is not changed here; the listener has to move the item. Returning true
        // tells ItemTouchHelper the step was accepted.
        listener?.onItemMoved(fromPosition, toPosition)
        return true
    }

    // 不处理左右滑动删除
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) { }

    private fun highlightItem(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder == null) {
            return
        }
        // Binds the row view as MomentPubPhotoBinding, so every row this callback animates must
        // use that layout.
        val binding = MomentPubPhotoBinding.bind(viewHolder.itemView)
        binding.root.animate()
            .alpha(0.5f)
            .scaleX(1.1f)
            .scaleY(1.1f)
            .setDuration(300)
            .start()
    }

    private fun resetItem(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.let {
            val binding = MomentPubPhotoBinding.bind(it.itemView)
            binding.root.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .start()
        }
    }

    interface DragListener {
        fun onItemMoved(fromPosition: Int, toPosition: Int)
        fun onDragCleared()
    }
}
