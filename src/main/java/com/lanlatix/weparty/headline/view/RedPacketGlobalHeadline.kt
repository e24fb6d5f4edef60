/*
 * Shows a global headline banner for red-packet broadcasts. bindData ignores any broadcast whose
 * broadcastUri is not the SendRedPacket uri and hands the rest to bindRedPacket. bindRedPacket
 * plays the background effect, takes the sender's avatar and name from the first packet in the
 * queue, and sets fixed text and button styling. It also wires the button so that a tap forwards
 * the room id and entry source to headlineOpListener.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.RoomRedPacketQueueNotify
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.room.data.JoinRoomFrom
import headline.databinding.CommonGlobalHeadlineBinding

class RedPacketGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated with attachToRoot set to true, so it becomes a child of this view as
     * soon as the view is constructed.
     */
    private val binding: CommonGlobalHeadlineBinding = CommonGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    private fun playBgEffect() {
        binding.effectBg.playAsset("headline_red_packet_global.tcmp4")
    }

    override fun bindData(notify: GlobalCalveTorNotify) {
        // Broadcasts of other types leave the banner exactly as it was last bound.
        if (notify.broadcastUri == RoomNotifyType.SendRedPacket.uri) {
            bindRedPacket(notify.roomRedPacketQueueNotify)
        }
    }

    fun bindRedPacket(notify: RoomRedPacketQueueNotify?) {
        // A null payload returns before the effect starts, so nothing on screen changes.
        notify ?: return
        playBgEffect()
        // Only the first packet supplies the sender. With an empty list, the avatar and name keep
        // whatever was bound before.
        notify.redPackets.getOrNull(0)?.let {
            binding.ivAvatar.setImageUrl(it.senderAvatar)
            binding.tvName.setDisplayNameWithColor(it.toUserInfo())
        }
        binding.tvDesc.text = ResourceUtil.getString(R.string.headline_send_lucky_bag)
        binding.ivRightIcon.setActualImageResource(R.drawable.headline_red_packet_ic)
        binding.btnPlay.setBackgroundResource(R.drawable.headline_open_btn_bg)
        binding.btnPlay.text = ResourceUtil.getString(R.string.headline_open)
        binding.btnPlay.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFF1C3D))
        // The listener captures this notify, so each rebind replaces the target room.
        binding.btnPlay.setOnClickListener {
            // A room id of zero or less makes the tap do nothing, as does a null
            // headlineOpListener.
            if (notify.roomId > 0) {
                headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.SendRedPacket,
                    Bundle().also {
                        it.putLong("extra_room_id", notify.roomId)
                        it.putString("extra_enter_room_from", JoinRoomFrom.RED_PACKET_HEADLINE.from)
                    }
                )
            }
        }
    }
}
