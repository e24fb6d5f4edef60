/*
 * Binds RedPacketGrabEvent items into rows that list who grabbed a red packet, and lets a tap on
 * the avatar open that grabber's profile. The holder's bindData handles the display, and
 * openUserProfile handles navigation using the item captured at bind time.
 */
package grab.ui

import activity.findBaseActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.game.binding.RedPacketReceiveItemBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import redpacket.RedPacketGrabEvent

class GrabRankAdapter : MultiTypeItemBinder<RedPacketGrabEvent, GrabRankAdapter.GrabRankViewHolder>() {

    override fun onBindViewHolder(
        holder: GrabRankViewHolder,
        item: RedPacketGrabEvent
    ) {
        holder.bindData(item)
        // The listener is replaced on every bind, so a recycled row opens the profile of the item
        // it currently shows.
        holder.binding.ivAvatar.setOnClickListener {
            openUserProfile(holder, item, it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GrabRankViewHolder {
        val binding = RedPacketReceiveItemBinding.inflate(inflater, parent, false)
        return GrabRankViewHolder(binding)
    }

    private fun openUserProfile(holder: GrabRankViewHolder, item: RedPacketGrabEvent, view: View){
        // If no base activity can be found from the row's view, the tap is ignored.
        val activity = holder.binding.root.findBaseActivity() ?: return
        Router.createRequest(activity, "/userProfile")
            .putExtra("extra_uid", item.grabRecord.grabUid)
            .navigate()
    }


    inner class GrabRankViewHolder(
        binding: RedPacketReceiveItemBinding
    ) : BindingViewHolder<RedPacketReceiveItemBinding>(binding) {
        fun bindData(data: RedPacketGrabEvent) {
            binding.ivAvatar.setImageUrl(data.grabRecord.grabUserUrl)
            binding.tvName.setNameWithColor(data.grabRecord.toUserInfo())
            // Only the hour and minute of grabTime are shown, so grabs on different days can look
            // alike.
            binding.tvTime.text = DateUtils2.formatHourMinute(data.grabRecord.grabTime)
            // isVisible is set both ways so the best-luck badge does not linger on recycled rows.
            binding.tvBestLucky.isVisible = data.grabRecord.bestGrab
            binding.tvCoin.text = data.grabRecord.grabCoin
        }
    }
}
