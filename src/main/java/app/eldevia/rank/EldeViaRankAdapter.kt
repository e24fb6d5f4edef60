/*
 * Fills one full-screen result row for a ranked player: rank with a winner badge, avatar, name,
 * follow icon, grab count, success rate and result icon. Avatar taps, and taps on the
 * not-yet-followed icon, go to the listener with the player id; a tap on an already-followed icon
 * only shows a toast. Each bind sets the visibility and click handler of these views again, so a
 * recycled row keeps nothing from an earlier item.
 */
package app.eldevia.rank

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setInvisible
import activity.setVisible
import app.eldevia.binding.MicResultFullScreenItemBinding
import app.eldevia.ui.EldeViaResultIcons
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.eldevia.data.EldeViaResultLevel
import viewmodel.ToastHelper

class EldeViaRankAdapter(
    private val listener: EldeViaRankListener
) : MultiTypeItemBinder<EldeViaResultRankItemData, BindingViewHolder<MicResultFullScreenItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MicResultFullScreenItemBinding> {
        return BindingViewHolder(MicResultFullScreenItemBinding.inflate(inflater, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindingViewHolder<MicResultFullScreenItemBinding>,
        item: EldeViaResultRankItemData
    ) {
        when {
            // Non-positive ranks, such as 0 or -1, show a dash and hide the badge.
            item.data.rank <= 0 -> {
                holder.binding.tvRank.text = "-"
                holder.binding.ivWinner.setInvisible()
            }
            // Only rank 1 gets the winner badge; rank 2 and up just show the number.
            item.data.rank == 1 -> {
                holder.binding.tvRank.text = "${item.data.rank}"
                holder.binding.ivWinner.setVisible()
            }
            else -> {
                holder.binding.tvRank.text = "${item.data.rank}"
                holder.binding.ivWinner.setInvisible()
            }
        }
        holder.binding.ivAvatar.setImageUrl(item.data.playerUrl)
        holder.binding.ivAvatar.setOnClickListener { handleAvatarClick(item, it) }
        holder.binding.tvName.text = item.data.playerName
        // The three cases cover every value of isFollow; null hides the icon and drops its handler
        // so a reused row cannot send a follow for another player.
        when {
            item.isFollow == null -> {
                holder.binding.ivFollow.setInvisible()
                holder.binding.ivFollow.setOnClickListener(null)
            }
            item.isFollow == true -> {
                holder.binding.ivFollow.setVisible()
                holder.binding.ivFollow.setImageResource(com.lanlatix.weparty.eldevia.R.drawable.mic_grab_followed_ic)
                holder.binding.ivFollow.setOnClickListener { showFollowingToast(it) }
            }
            item.isFollow == false -> {
                holder.binding.ivFollow.setVisible()
                holder.binding.ivFollow.setImageResource(com.lanlatix.weparty.eldevia.R.drawable.mic_grab_follow_ic)
                holder.binding.ivFollow.setOnClickListener { handleFollowClick(item, it) }
            }
        }

        holder.binding.tvGrabCount.text = "${item.data.grabSuccessNum}"
        // With no successful grabs the ratio shows as "--" whatever singSuccessRatio holds; e.g.
        // grabSuccessNum 3 with ratio 67 shows "67%".
        if (item.data.grabSuccessNum > 0) {
            holder.binding.tvSuccessRate.text = "${item.data.singSuccessRatio}%"
        } else {
            holder.binding.tvSuccessRate.text = "--"
        }
        // The raw level is mapped to a result level first, then to its drawable.
        holder.binding.ivResult.setImageResource(
            EldeViaResultIcons.getResultIcon(
                EldeViaResultLevel.getResultBy(item.data.level)
            )
        )
    }

    private fun handleAvatarClick(item: EldeViaResultRankItemData, view: View) {
        listener.onAvatarClick(item.data.playerId)
    }

    private fun handleFollowClick(item: EldeViaResultRankItemData, view: View) {
        // Always sends true as the follow flag; nothing here changes isFollow or the icon, so the
        // row shows the new state only once it is bound again.
        listener.onFollowClick(item.data.playerId, true)
    }

    private fun showFollowingToast(view: View) {
        // Already followed: no listener call, just a notice.
        ToastHelper.showToastRes(R.string.common_following)
    }
}
