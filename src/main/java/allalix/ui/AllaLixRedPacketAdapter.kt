/*
 * Binds each red-envelope item to a progress-row view: onCreateViewHolder inflates the row
 * binding, and onBindViewHolder derives a locked state (status == 0) and an opened state (got ==
 * 1) from the item. Those two flags decide whether the background animation runs, which envelope
 * image shows, and whether the lock or gain markers appear. Tapping the envelope passes the item's
 * id and subId to the manager's updateTimeSlot.
 */
package allalix.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone
import activity.setInvisible
import activity.setVisible
import activity.setVisibleIf
import app.effect.anim.AnimExtraConfig
import app.allalix.model.RedEnvelopeInfo as RedEnvelopeInfo2
import app.ui.binding.AllaLixRedPacketProgressBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.allalix.manager.getAllaLixManager
import java.util.Locale

class AllaLixRedPacketAdapter : MultiTypeItemBinder<RedEnvelopeInfo2, BindingViewHolder<AllaLixRedPacketProgressBinding>>() {

    /**
     * Opens the flow for the envelope identified by the item's id and subId through the
     * manager.
     */
    private fun claimRedPacket(item: RedEnvelopeInfo2, v: View) = item.run { getAllaLixManager().updateTimeSlot(id, subId) }

    override fun onBindViewHolder(holder: BindingViewHolder<AllaLixRedPacketProgressBinding>, item: RedEnvelopeInfo2) {
        val box = item.status == 0
        val opened = item.got == 1
        // Locked and opened envelopes both hide the animation, so it plays only for an envelope
        // that is unlocked and not yet opened.
        if (box || opened) {
            holder.binding.redPacketBgAnim.setGone()
        } else {
            holder.binding.redPacketBgAnim.setConfig(AnimExtraConfig(-1))
            holder.binding.redPacketBgAnim.playAsset("operation_super_rocket_progress_red_packet_bg.svga")
            holder.binding.redPacketBgAnim.setVisible()
        }
        holder.binding.redPacket.setImageResource(if (opened) R.drawable.operation_super_rocket_progress_red_packet_open else R.drawable.operation_super_rocket_progress_red_packet_normal)
        // The count view is hidden on every bind, whatever the item holds.
        holder.binding.redPacketNum.setInvisible()
        holder.binding.redPacketLock.setVisibleIf(box)
        holder.binding.redPacketGain.setVisibleIf(opened)
        // Locale.US with "%,d" groups digits with commas on any device locale, e.g. 1234567
        // becomes "1,234,567".
        holder.binding.redPacketLabel.text = String.format(Locale.US, "%,d", item.totalCoin)
        // The listener is reassigned on every bind, so a recycled holder always acts on its
        // current item.
        holder.binding.redPacket.setOnClickListener { v -> claimRedPacket(item, v) }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<AllaLixRedPacketProgressBinding> {
        val item = AllaLixRedPacketProgressBinding.inflate(inflater, parent, false)
        return BindingViewHolder(item)
    }
}
