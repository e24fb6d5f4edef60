/*
 * ItemTouchHelper callback that lets photo items in a MultiTypeAdapter be reordered by long-press
 * drag in four directions. Items flagged isAddBtn can neither be dragged nor be dropped onto, and
 * swiping is not enabled. Each accepted move is reported through listener.onItemMoved. When a drag
 * starts, the item fades and grows, then switches to its selected look. On release, clearView
 * animates it back and calls onDragEnded only if the item ends up away from where the drag began.
 * draggedPosition is the state shared between onSelectedChanged and clearView.
 */
package app.recycler.swipe

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import app.profile.model.ProfileEditPhotoItemData
import profile.binding.PhotoEditBinding

/**
 * 拖拽排序回调处理器
 *
 * 用于处理 RecyclerView 的拖拽排序功能，支持拖拽移动和动画效果。
 * 主要功能：
 * 1. 处理拖拽移动逻辑
 * 2. 控制拖拽动画效果
 * 3. 管理拖拽状态回调
 *
 * @property listener 拖拽事件监听器
 * @property adapter RecyclerView 适配器
 * @property dragDirections 拖拽方向参数，默认为左右
 */
internal class DragSwipeCallback(
    var listener: DragActionListener?,
    var adapter: MultiTypeAdapter,
    private val dragDirections: Int = ItemTouchHelper.LEFT or
            ItemTouchHelper.RIGHT
) : ItemTouchHelper.Callback() {

    companion object {
        /**
         * 显示拖拽后的视图
         * @param binding 布局绑定
         */
        fun showRevealView(binding: PhotoEditBinding) {
            with(binding) {
                // While dragging, the selected background shows and the delete icon hides;
                // showContentView reverses both.
                viewSelectedBg.isVisible = true
                ivDelete.isVisible = false
            }
        }

        /**
         * 显示内容视图
         * @param binding 布局绑定
         */
        fun showContentView(binding: PhotoEditBinding) {
            with(binding) {
                viewSelectedBg.isVisible = false
                ivDelete.isVisible = true
            }
        }
    }

    /**
     * 拖拽事件监听器接口
     */
    interface DragActionListener {
        /**
         * 拖拽结束回调
         */
        fun onDragEnded()

        /**
         * 项目移动回调
         * @param fromPosition 原始位置
         * @param toPosition 目标位置
         */
        fun onItemMoved(fromPosition: Int, toPosition: Int)
    }

    /**
     * 当前拖拽的位置
     */
    private var draggedPosition = -1

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // adapterPosition may be -1, and the item may be another type; getOrNull or the safe cast
        // then gives null, and that item falls to the draggable branch.
        val item = adapter.items.getOrNull(viewHolder.adapterPosition) as? ProfileEditPhotoItemData
        return if (item?.isAddBtn == true) {
            makeMovementFlags(0, 0) // 添加按钮不允许拖动
        } else {
            // Swipe flags are 0, so the helper never starts a swipe and onSwiped stays empty.
            makeMovementFlags(
                ItemTouchHelper.UP or
                        ItemTouchHelper.DOWN or
                        ItemTouchHelper.LEFT or
                        ItemTouchHelper.RIGHT,
                0
            ) // 其他项支持拖动
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Checks the target rather than the dragged item, so no item can be moved into the add
        // button's slot.
        val item = adapter.items.getOrNull(target.bindingAdapterPosition) as? ProfileEditPhotoItemData
        if (item?.isAddBtn == true) {
            return false
        }
        // Returning true tells ItemTouchHelper the move was accepted, so dragging continues from
        // the target's position.
        listener?.onItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun isLongPressDragEnabled() = true

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            animateItemLift(viewHolder)
            // Set only for the drag state, so the later idle call with a null holder does not
            // overwrite the start position. The value is -1 when the holder is null.
            draggedPosition = viewHolder?.bindingAdapterPosition ?: -1
        }
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        viewHolder.itemView.isClickable = true
        animateItemRestore(viewHolder)
        // Example: a drag that starts at 2 and drops at 4 fires onDragEnded. One that drops back
        // at 2 does not.
        if (viewHolder.bindingAdapterPosition != draggedPosition) {
            listener?.onDragEnded()
        }
    }

    /**
     * 项目抬起动画效果
     * @param viewHolder 被拖拽的项目 ViewHolder
     */
    private fun animateItemLift(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder ?: return
        // The binding is rebuilt over the existing item view. The view toggle runs only after the
        // 300 ms animation finishes.
        with(PhotoEditBinding.bind(viewHolder.itemView)) {
            root.animate()
                .alpha(0.5f)
                .scaleY(1.1f)
                .scaleX(1.1f)
                .setDuration(300)
                .withEndAction {
                    showRevealView(this)
                }
                .start()
        }
    }

    /**
     * 项目恢复原始状态动画效果
     * @param viewHolder 需要恢复的项目 ViewHolder
     */
    private fun animateItemRestore(viewHolder: RecyclerView.ViewHolder) {
        with(PhotoEditBinding.bind(viewHolder.itemView)) {
            root.animate()
                .alpha(1f)
                .scaleY(1f)
                .scaleX(1f)
                .setDuration(300)
                .withEndAction {
                    showContentView(this)
                }
                .start()
        }
    }
}
