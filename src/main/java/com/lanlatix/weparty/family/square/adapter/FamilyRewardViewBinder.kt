/*
 * Binds the family reward row: a three-column grid of reward items inside the row, hidden when the
 * item has no rewards. Taps on single rewards go to clickItem through the registered
 * FamilyRewardItemViewBinder, while a tap on the row itself calls gotoRewardList. The nested list
 * adapter is created lazily once per binder and assigned to the grid of every view holder this
 * binder creates, so each grid shows the items from the latest bind.
 */
package com.lanlatix.weparty.family.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.family.databinding.ItemFamilyRewardViewBinding
import app.ui.decoration.GridSpacingDecoration
import activity.intToInt
import activity.setGone
import activity.setVisible
import app.common.data.lazyUnsynchronized
import app.util.click.setClickListener as clickWithDebounce
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.home.rank.FamilyRewardItem
import com.lanlatix.weparty.family.home.rank.FamilyRewardItemData
import com.lanlatix.weparty.family.rewardlist.adapter.FamilyRewardItemViewBinder

class FamilyRewardViewBinder(
    private val gotoRewardList: () -> Unit,
    val clickItem:(item: FamilyRewardItem) -> Unit
) : MultiTypeItemBinder<FamilyRewardItemData, BindingViewHolder<ItemFamilyRewardViewBinding>>() {

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<FamilyRewardItem>()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFamilyRewardViewBinding> {
        // The item binder is registered here rather than at construction, so the nested adapter
        // only gains a binder once a row view is actually created.
        listAdapter.register(FamilyRewardItem::class.java, FamilyRewardItemViewBinder {
            clickItem.invoke(it)
        })
        return BindingViewHolder(ItemFamilyRewardViewBinding.inflate(inflater, parent, false)).apply {
            binding.recyclerView.run {
                // Three columns; the decoration is given the same column count and a 16 spacing
                // passed through intToInt, with the last two arguments left as 0 and false.
                layoutManager = GridLayoutManager(itemView.context, 3)
                addItemDecoration(GridSpacingDecoration(3, 16.intToInt(), 0, false))
                adapter = listAdapter
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyRewardViewBinding>, item: FamilyRewardItemData) {
        // An empty list hides the whole row, and no click listener is set; a later bind with
        // rewards makes the row visible again and replaces the nested items.
        if (item.familyRewardInfo.isEmpty()){
            holder.binding.root.setGone()
        }else{
            holder.binding.root.setVisible()
            listAdapter.setItems(item.familyRewardInfo)
            holder.binding.root.clickWithDebounce {
                gotoRewardList.invoke()
            }
        }
    }
}
