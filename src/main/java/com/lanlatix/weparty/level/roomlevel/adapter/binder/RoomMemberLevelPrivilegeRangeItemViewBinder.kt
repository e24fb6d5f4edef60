/*
 * Renders one level range of room member privileges as a header plus a nested four-column grid of
 * clickable privilege cells. Each outer holder builds its own inner adapter and grid once in init,
 * and bindData swaps in a new range. A tap in the grid becomes the range's full privilege list
 * plus the tapped index for the constructor callback.
 */
package com.lanlatix.weparty.level.roomlevel.adapter.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.dp as wp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.lazyUnsynchronized
import app.level.binding.RoomMemberLevelPrivilegeRangeBinding
import app.level.dashboard.RoomMemberLevelPrivilegeRangeItem
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.level.roomlevel.data.RoomMemberLevelPrivilegeItem
import diff.ItemDiffCallback
import diff.RewardListDiffCallback

class RoomMemberLevelPrivilegeRangeItemViewBinder(
    private val onPrivilegeClick: (privileges: List<RoomMemberLevelPrivilegeItem>, selectedIndex: Int) -> Unit
) : MultiTypeItemBinder<RoomMemberLevelPrivilegeRangeItem, RoomMemberLevelPrivilegeRangeItemViewBinder.ViewHolder>() {

    inner class ViewHolder(
        binding: RoomMemberLevelPrivilegeRangeBinding
    ) : BindingViewHolder<RoomMemberLevelPrivilegeRangeBinding>(binding) {
        /**
         * Created lazily on its first use in init; each holder has its own adapter.
         */
        private val privilegeAdapter by lazyUnsynchronized { MultiTypeListAdapter<ItemDiffCallback>(RewardListDiffCallback()) }

        /**
         * Read at tap time, so clicks report the range currently bound; before the first bind it
         * is null and taps are ignored.
         */
        private var rangeItem: RoomMemberLevelPrivilegeRangeItem? = null

        init {
            // A click reports the whole privilege list of this range and the clicked index
            privilegeAdapter.register(RoomMemberLevelPrivilegeItem::class.java, ClickableRoomMemberLevelPrivilegeItemViewBinder {
                rangeItem?.apply {
                    // indexOf uses equality, so duplicates resolve to the first match and an item
                    // not in the list yields -1.
                    onPrivilegeClick.invoke(this.privileges, this.privileges.indexOf(it))
                }
            })
            binding.privilegeList.apply {
                layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
                // Added once in init, since adding it on each bind would stack decorations; its
                // first argument matches the grid's 4 spans.
                addItemDecoration(GridSpacingDecoration(
                    4, 0, 12.wp, false,
                    12.wp, 8.wp
                ))
                adapter = privilegeAdapter
            }
        }

        fun bindData(data: RoomMemberLevelPrivilegeRangeItem) {
            this.rangeItem = data
            // Example: levels 5 to 5 show the single-level string with 5, while 5 to 9 use the
            // range string with 5 and 9.
            binding.levelRangeText.text = if (data.startLevel == data.endLevel) {
                ResourceUtil.getString(R.string.level_user_level_3, data.startLevel.toString())
            } else {
                ResourceUtil.getString(com.lanlatix.weparty.level.R.string.room_member_level_range, data.startLevel.toString(), data.endLevel.toString())
            }
            privilegeAdapter.setItems(data.privileges)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            RoomMemberLevelPrivilegeRangeBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RoomMemberLevelPrivilegeRangeItem) {
        holder.bindData(item)
    }

    companion object
}
