/*
 * Binds play-center entrances as fixed-width cells with an icon, a title and an optional dot
 * badge, and sends taps to the EntranceClickListener. The companion computes the cell width once
 * and caches it, and EntranceAdapter reads the same value. A partial bind whose first payload is a
 * Bundle holding key_dot_entity refreshes only the dot; any other payload falls back to a full
 * bind.
 */
package com.lanlatix.weparty.room.playcenter.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import activity.setGone
import app.entrance.EntranceClickListener
import app.playcenter.getPlayCenterIcon
import app.playcenter.getPlayCenterTitle
import app.room.binding.PlayCenterEntranceBinding
import app.calnenor.CalneNorEntrance as PlayCenterEntrance
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.room.R

internal class PlayCenterItemAdapter(
    private val listener: EntranceClickListener
) : MultiTypeItemBinder<PlayCenterEntrance, PlayCenterItemAdapter.PlayCenterItemHolder>() {

    companion object {
        // Cached width of one entrance: a quarter of the screen width without the horizontal padding
        private var itemWidth = 0f
            get() {
                // A cached value of zero or less means the width is not computed yet. For example,
                // a screen 1080 wide with padding 24 gives (1080 - 48) / 4 = 258, which is stored
                // and returned on later calls.
                return if (field > 0) {
                    field
                } else {
                    val padding =
                        ResourceUtil.getDimension2(R.dimen.room_play_center_entrance_horizontal_padding)
                    val width = (DensityUtil.getScreenWidth() - (padding * 2)) / 4
                    field = width
                    width
                }
            }

        fun calculateItemWidth(): Float {
            return itemWidth
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PlayCenterItemHolder {
        return PlayCenterItemHolder(PlayCenterEntranceBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: PlayCenterItemHolder, item: PlayCenterEntrance) {
        holder.bind(item)
        holder.binding.root.updateLayoutParams {
            width = calculateItemWidth().toInt()
        }
        // Set on every bind so the tap reports the item this cell shows now, not one bound
        // earlier.
        holder.binding.root.setOnClickListener { listener.onEntranceClick(item) }
    }

    override fun onBindViewHolder(holder: PlayCenterItemHolder, item: PlayCenterEntrance, payloads: List<Any>) {
        // An empty payload list asks for a full rebind, so it is handed to the base handling.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
            return
        }
        // Only the first payload is examined; any later payloads in the same batch are ignored.
        val bundle = payloads[0] as? Bundle
        if (bundle != null && bundle.containsKey("key_dot_entity")) {
            holder.bindDot(item)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    inner class PlayCenterItemHolder(
        binding: PlayCenterEntranceBinding
    ) : BindingViewHolder<PlayCenterEntranceBinding>(binding) {

        fun bind(data: PlayCenterEntrance) {
            binding.icon.setImageResource(data.type.getPlayCenterIcon())
            binding.entranceText.text = ResourceUtil.getString(data.type.getPlayCenterTitle())
            bindDot(data)
        }

        fun bindDot(data: PlayCenterEntrance) {
            val dotState = data.dotEntity
            // Without dot data the badge is hidden, so a recycled cell does not keep the previous
            // item's dot.
            if (dotState != null) {
                binding.dot.applyDot(dotState)
            } else {
                binding.dot.setGone()
            }
        }
    }
}
