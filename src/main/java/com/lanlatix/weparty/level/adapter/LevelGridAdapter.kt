/*
 * Renders a row that holds a nested three-column grid of custom-id items. The inner adapter,
 * layout manager and spacing are created once per holder in onCreateViewHolder, and each bind only
 * hands the row's list to that adapter.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.CustomIdListItem
import app.level.CustomIdListItem2
import app.level.DiffItem
import app.level.binding.LevelCustomIdListBinding
import app.ui.decoration.GridSpacingDecoration
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelGridAdapter : MultiTypeItemBinder<CustomIdListItem2, BindingViewHolder<LevelCustomIdListBinding>>() {
    private fun setupRecycler(binding: LevelCustomIdListBinding) {
        val itemAdapter = MultiTypeListAdapter<DiffItem>()
        binding.recyclerView.apply {
            // Entries of type CustomIdListItem are drawn by LevelCustomIdAdapter.
            itemAdapter.register(CustomIdListItem::class.java, LevelCustomIdAdapter())
            layoutManager = GridLayoutManager(binding.root.context, 3)
            adapter = itemAdapter
            // This guard keeps the spacing decorations from stacking if setup runs again on the
            // same RecyclerView.
            if (itemDecorationCount == 0) {
                val horizontalSpace = DensityUtil.dp2px(7.5f)
                val verticalSpace = DensityUtil.dp2px(16f)
                // The first argument, 3, must match the grid's span count.
                addItemDecoration(GridSpacingDecoration(3, horizontalSpace, verticalSpace, false))
            }
        }
    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelCustomIdListBinding> {
        return LevelCustomIdListBinding.inflate(inflater, parent, false).let {
            BindingViewHolder(it).also {
                setupRecycler(it.binding)
            }
        }
    }


    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelCustomIdListBinding>,
        item: CustomIdListItem2
    ) {
        // The cast holds because setupRecycler assigned this exact adapter when the holder was
        // created.
        @Suppress("UNCHECKED_CAST")
        (holder.binding.recyclerView.adapter as MultiTypeListAdapter<DiffItem>).setItems(item.customIds)
    }
}
