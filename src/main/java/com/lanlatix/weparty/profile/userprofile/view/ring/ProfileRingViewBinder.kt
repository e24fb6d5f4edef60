/*
 * Binds a RingItem into a row that holds its own nested 4-column grid RecyclerView. Each
 * ViewHolder builds its adapter, registers the item binders, and sets the layout manager and
 * spacing once, in init. Binding later only replaces the adapter's list. The span lookup reads the
 * adapter's current list, so a RoomListCallMatchItem takes one column and any other type fills the
 * whole row.
 */
package com.lanlatix.weparty.profile.userprofile.view.ring

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.profile.userprofile.view.MusicHttpServiceBinder
import databinding.ProfileRingBinding
import decoration.GridSpacingDecoration
import diff.ProfileSectionItemBinder
import lazyutil.createLazy
import profileitem.MusicHttpService
import profileitem.ProfileSectionItem
import profileitem.RingItem
import profileitem.RoomListCallMatchItem
import kotlin.collections.elementAt

class ProfileRingViewBinder(private val fragmentManager: FragmentManager): MultiTypeViewBinder<RingItem, ProfileRingViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RingItem) {
        holder.setItems(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ProfileRingBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * This is an inner class so that it can pass the outer fragmentManager to
     * RoomListCallMatchItemBinder.
     */
    inner class ViewHolder(binding: ProfileRingBinding): BindingViewHolder<ProfileRingBinding>(binding) {

        /**
         * The adapter is created on first access, which happens during setupRecyclerView in init.
         */
        private val ringListAdapter by createLazy {
            MultiTypeListAdapter<ProfileSectionItem>(ProfileSectionItemBinder())
        }

        init {
            setupRecyclerView()
        }

        private fun setupRecyclerView() {
            ringListAdapter.register(RoomListCallMatchItem::class.java, RoomListCallMatchItemBinder(fragmentManager))
            ringListAdapter.register(MusicHttpService::class.java, MusicHttpServiceBinder())
            val layoutManager = GridLayoutManager(binding.root.context, 4, RecyclerView.VERTICAL, false)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                override fun getSpanSize(position: Int): Int {

                    // The position must be inside the current list, because elementAt throws on an
                    // index out of range.
                    return when(ringListAdapter.getCurrentItems().elementAt(position)) {
                        is RoomListCallMatchItem -> 1

                        else -> {
                            4
                        }
                    }
                }
            }
            with(binding.recyclerView) {
                isNestedScrollingEnabled = false
                adapter = ringListAdapter
                setLayoutManager(layoutManager)
                // The 4 columns here must match the span count of the GridLayoutManager above. The
                // two dp values set the spacing.
                addItemDecoration(GridSpacingDecoration(4, DensityUtil.dp(11f), DensityUtil.dp(8f), false))
            }
        }

        fun setItems(item: RingItem) {
            // Each element of item.items is wrapped in a RoomListCallMatchItem, so every cell
            // shown takes one column.
            ringListAdapter.setItems(item.items.map { RoomListCallMatchItem(it) })
        }
    }
}
