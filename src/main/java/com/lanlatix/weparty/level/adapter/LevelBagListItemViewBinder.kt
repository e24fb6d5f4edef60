/*
 * Renders one level gift-bag row with a title holding the level number, a four-column grid of
 * gifts and a claim control. onCreateViewHolder gives the inner grid one adapter per holder.
 * onBindViewHolder refills that same adapter with each item's gifts instead of building a new one.
 * The control gets the unlocked style only while the bag waits to be claimed, and a tap then
 * passes the bag's level to receiveClick.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.level.LevelBirthdayBagListItem
import app.level.binding.LevelBirthdayBagItemBinding
import app.util.resource.ResourceUtil.getString
import activity.intToInt as intToDp
import activity.setGone
import app.util.click.setClickListener as setSafeOnClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.data.LevelStatus

class LevelBagListItemViewBinder(
    val receiveClick: (level: Int) -> Unit
) : MultiTypeItemBinder<LevelBirthdayBagListItem, BindingViewHolder<LevelBirthdayBagItemBinding>>() {
    /**
     * Called once per holder from onCreateViewHolder. onBindViewHolder reaches this adapter
     * through a safe cast, so without this setup no gifts would show, and no error would be
     * raised.
     */
    private fun setupRecyclerView(binding: LevelBirthdayBagItemBinding) {
        val recyclerView = binding.rvGifts
        //初始化礼物bag列表
        val giftAdapter = MultiTypeAdapter().apply {
            register(GiftItemData::class.java, GiftRewardAdapter())
        }
        recyclerView.layoutManager = GridLayoutManager(binding.root.context, 4)
        recyclerView.adapter = giftAdapter
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelBirthdayBagItemBinding>,
        item: LevelBirthdayBagListItem
    ) {
        // 设置边距
        val layoutParams = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Example: the first row gets a 24 dp top margin and every later row gets 12 dp. The
        // edited params are assigned back to the root so the layout applies the new margin.
        layoutParams.topMargin = if (item.isFirstItem) 24.intToDp() else 12.intToDp()
        holder.binding.root.layoutParams = layoutParams
        //赋值title
        holder.binding.tvTitle.text = getString(R.string.level_gift_bag_title, item.level)
        //赋值gift列表
        val giftAdapter = holder.binding.rvGifts.adapter as? MultiTypeAdapter
        // The whole list is replaced and redrawn because a recycled holder may still hold another
        // bag's gifts.
        giftAdapter?.apply {
            setItems(item.giftList)
            notifyDataSetChanged()
        }
        //领取状态
        val layoutLevelStatus = holder.binding.layoutLevelStatus
        // Only WAIT_GET applies the unlocked style. Every other status hides the control.
        if (item.status == LevelStatus.WAIT_GET) {
            layoutLevelStatus.applyUnlockedStyle()
        } else {
            layoutLevelStatus.setGone()
        }
        // The status is checked again at tap time, so receiveClick is only called for a bag still
        // in WAIT_GET. The listener is set on every bind so it captures the current item.
        layoutLevelStatus.setSafeOnClickListener {
            if(item.status == LevelStatus.WAIT_GET) {
                receiveClick(item.level)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelBirthdayBagItemBinding> {
        val binding = LevelBirthdayBagItemBinding.inflate(inflater, parent, false)
        val viewHolder = BindingViewHolder(binding)
        setupRecyclerView(binding)
        return viewHolder
    }
}
