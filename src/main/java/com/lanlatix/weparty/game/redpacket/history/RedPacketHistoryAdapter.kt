/*
 * Binds each RedPacketHistoryRecord to one list row showing the sender's avatar, name and send
 * time, plus a refund amount only on packets the current user sent. onCreateViewHolder inflates
 * the row binding, and onBindViewHolder fills it through ItemViewHolder.bind. onBindViewHolder
 * also attaches two click handlers that open router pages using the record's ids.
 */
package com.lanlatix.weparty.game.redpacket.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.game.data.RedPacketHistoryRecord
import com.lanlatix.weparty.module.profile.ProfileModule
import activity.baseActivity
import app.game.binding.RedPacketHistoryItemBinding

class RedPacketHistoryAdapter : MultiTypeItemBinder<RedPacketHistoryRecord, RedPacketHistoryAdapter.ItemViewHolder>(){

    inner class ItemViewHolder(binding: RedPacketHistoryItemBinding) :
        BindingViewHolder<RedPacketHistoryItemBinding>(binding) {

        fun bind(data: RedPacketHistoryRecord){
            binding.ivAvatar.setImageUrl(data.senderAvatar)
            binding.tvName.text = data.senderName
            binding.tvTime.text = DateUtils2.formatMonthDayTime(data.sendTime)
            val currentUid = ProfileModule.currentUid
            // For example, a record sent by the current user with refundCoin 30 shows "30"; the
            // same record with refundCoin 0, or one sent by someone else, hides the refund block.
            if (data.sender == currentUid && data.refundCoin > 0){
                binding.clRefund.visibility = View.VISIBLE
                binding.tvRefundCoin.text = data.refundCoin.toString()
            }else{
                // GONE is set explicitly because row views are recycled, so a row that once showed
                // a refund would otherwise keep showing it for another record.
                binding.clRefund.visibility = View.GONE
            }
        }
    }


    override fun onBindViewHolder(holder: RedPacketHistoryAdapter.ItemViewHolder, item: RedPacketHistoryRecord) {
        holder.bind(item)
        // Listeners are set again on every bind, replacing the old ones, so the captured item
        // always matches the record now shown in that row.
        holder.binding.ivAvatar.setOnClickListener {
            openSenderProfile(holder, item)
        }
        holder.binding.root.setOnClickListener {
            openGrabResult(holder, item)
        }
    }

    private fun openSenderProfile(holder: ItemViewHolder, item: RedPacketHistoryRecord) {
        // If the row's view has no base activity, the click does nothing.
        val activity = holder.binding.root.baseActivity ?: return
        Router.createRequest(activity, "/userProfile")
            .put("extra_uid", item.sender)
            .navigate()
    }

    private fun openGrabResult(holder: ItemViewHolder, item: RedPacketHistoryRecord) {
        val activity = holder.binding.root.baseActivity ?: return
        // Sends both the red packet id and its room id to the grab result page.
        Router.createRequest(activity, "/game/grab_result")
            .putExtra("extra_red_packet_id", item.redPacketId)
            .put("extra_room_id", item.roomId)
            .navigate()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater,parent: ViewGroup): ItemViewHolder {
        val binding = RedPacketHistoryItemBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }
}
