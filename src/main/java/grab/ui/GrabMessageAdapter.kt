/*
 * Binds RedPacketTimerEvent items into RedPacketBottomBinding rows for a multi-type list. The only
 * work done per item is choosing whether to show an unreceived hint or a completion spacer.
 */
package grab.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.game.binding.RedPacketBottomBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.ProfileModule
import redpacket.RedPacketTimerEvent

class GrabMessageAdapter: MultiTypeItemBinder<RedPacketTimerEvent, GrabMessageAdapter.GrabMessageViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GrabMessageViewHolder {
        // attachToRoot is false because the list attaches the row to parent itself.
        val binding = RedPacketBottomBinding.inflate(inflater, parent, false)
        return GrabMessageViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: GrabMessageViewHolder,
        item: RedPacketTimerEvent
    ) {
        holder.bindData(item)
    }

    inner class GrabMessageViewHolder(
        binding: RedPacketBottomBinding
    ) : BindingViewHolder<RedPacketBottomBinding>(binding) {
        /**
         * Both branches set both views, so a recycled holder never keeps the previous item's
         * visibility. After every bind, exactly one of the two views is shown.
         */
        fun bindData(data: RedPacketTimerEvent) {
            // The unreceived hint shows only while inactive and when the id matches the current user
            if (!data.active && data.timeMillis == ProfileModule.currentUid) {
                binding.tvUnReceiveDesc.isVisible = true
                binding.viewReceiveCompleteSpace.isGone = true
            } else {
                binding.tvUnReceiveDesc.isGone = true
                binding.viewReceiveCompleteSpace.isVisible = true
            }
        }
    }
}
