/*
 * Renders a VehicleList item as a nested 3-column grid of vehicles. onCreateViewHolder builds the
 * inner adapter, grid layout and spacing once per holder through setupRecyclerView.
 * onBindViewHolder reads that adapter back from rvVehicles, shows a collapsed list and makes
 * tvCheckAll visible. Tapping tvCheckAll swaps in the full list and hides the button. Holders are
 * recycled, so every bind resets both the list and the button, whatever the previous item left
 * behind.
 */
package com.lanlatix.weparty.level.adapter

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.DiffItem
import app.level.VehicleList
import app.level.VehicleListItem
import app.level.binding.VehicleListBinding
import app.ui.decoration.GridSpacingDecoration
import com.lanlatix.frame.util.dp
import app.util.click.setClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelVehicleListViewBinder : MultiTypeItemBinder<VehicleList, BindingViewHolder<VehicleListBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<VehicleListBinding> {
        return BindingViewHolder(VehicleListBinding.inflate(inflater, parent, false)).also {
            setupRecyclerView(it.binding)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<VehicleListBinding>,
        item: VehicleList,
    ) {
        // The cast holds only because setupRecyclerView set a MultiTypeListAdapter<DiffItem> on
        // rvVehicles when this holder was created.
        @Suppress("UNCHECKED_CAST")
        val vehicleAdapter = holder.binding.rvVehicles.adapter as MultiTypeListAdapter<DiffItem>
        // The listener is reset on each bind so that it captures the current item. A recycled
        // holder then expands to this item's vehicles, not an earlier one's.
        holder.binding.tvCheckAll.setClickListener {
            vehicleAdapter.setItems(item.vehicles)
            holder.binding.tvCheckAll.setGone()
        }

        holder.binding.tvCheckAll.setVisible()
        // Collapsed state: the first six vehicles (all when fewer), two full rows of the 3-column grid.
        vehicleAdapter.setItems(item.vehicles.take(6))
    }

    fun setupRecyclerView(binding: VehicleListBinding) {
        val vehicleAdapter = MultiTypeListAdapter<DiffItem>()
        binding.rvVehicles.apply {
            // Only VehicleListItem is registered, so the vehicles list must contain
            // VehicleListItem entries for the inner adapter to render them.
            vehicleAdapter.register(VehicleListItem::class.java, LevelVehicleListItemViewBinder())

            layoutManager = GridLayoutManager(binding.root.context, 3)
            adapter = vehicleAdapter
            addItemDecoration(GridSpacingDecoration(3, dp(8f), dp(8f), false))
        }
    }
}
