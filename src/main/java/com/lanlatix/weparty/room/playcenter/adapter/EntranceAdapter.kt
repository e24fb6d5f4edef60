/*
 * Binds room activity tool entrances into a list row that shows an icon and a name. Each row takes
 * its width from the cached play-center item width. Taps go to the callback only when the entrance
 * is enabled. Disabled entrances get a dimmed label and lose their click handling, so a recycled
 * row that was enabled before stops responding.
 */
package com.lanlatix.weparty.room.playcenter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.entrance.EntranceClickCallback
import app.room.binding.EntranceBinding
import app.calnenor.RoomActivityToolEntrance
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

internal class EntranceAdapter(
    private val listener: EntranceClickCallback
) : MultiTypeItemBinder<RoomActivityToolEntrance, EntranceAdapter.EntranceHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EntranceHolder {
        return EntranceHolder(EntranceBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: EntranceHolder, item: RoomActivityToolEntrance) {
        holder.bind(item)
        holder.binding.root.updateLayoutParams {
            // Shares PlayCenterItemAdapter's cached quarter-width so both kinds of entrance get
            // one width.
            width = PlayCenterItemAdapter.calculateItemWidth().toInt()
        }
        // Only enabled entrances react to clicks
        if (item.enable) {
            holder.binding.root.setOnClickListener { listener.onEntranceClick(item) }
        } else {
            // Holders are recycled, so the listener from an earlier enabled item must be removed
            // here or it would still fire.
            holder.binding.root.setOnClickListener(null)
            // Clickability is switched off explicitly after the listener is removed.
            holder.binding.root.isClickable = false
        }
    }

    inner class EntranceHolder(
        binding: EntranceBinding
    ) : BindingViewHolder<EntranceBinding>(binding) {

        fun bind(data: RoomActivityToolEntrance) {
            binding.ivEntrance.setImageUrl(data.icon)
            binding.tvEntrance.text = data.name
            if (data.enable) {
                binding.tvEntrance.alpha = 1f
            } else {
                // Only the label is dimmed; the icon keeps full opacity.
                binding.tvEntrance.alpha = 0.5f
            }
        }
    }
}
