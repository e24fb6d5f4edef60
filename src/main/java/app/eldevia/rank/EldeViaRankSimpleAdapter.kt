/*
 * Fills one compact result row for a ranked player and forwards avatar and follow taps to the
 * listener by player id. The row views are set again on every bind, so a recycled row carries no
 * badge, follow handler or text from its previous item.
 */
package app.eldevia.rank

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setInvisible
import activity.setVisible
import app.eldevia.binding.MicResultItemBinding
import app.eldevia.ui.EldeViaResultIcons
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.eldevia.data.EldeViaResultLevel
import viewmodel.ToastHelper

/**
 * Binds the same fields and rules as EldeViaRankAdapter, but onto MicResultItemBinding.
 */
class EldeViaRankSimpleAdapter(
    private val listener: EldeViaRankListener
) : MultiTypeItemBinder<EldeViaResultRankItemData, BindingViewHolder<MicResultItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MicResultItemBinding> {
        return BindingViewHolder(MicResultItemBinding.inflate(inflater, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindingViewHolder<MicResultItemBinding>,
        item: EldeViaResultRankItemData
    ) {
        when {
            // Rank 0 or lower means unranked: a dash and no badge.
            item.data.rank <= 0 -> {
                holder.binding.rank.text = "-"
                holder.binding.winnerIcon.setInvisible()
            }
            // The winner badge appears for first place only.
            item.data.rank == 1 -> {
                holder.binding.rank.text = "${item.data.rank}"
                holder.binding.winnerIcon.setVisible()
            }
            else -> {
                holder.binding.rank.text = "${item.data.rank}"
                holder.binding.winnerIcon.setInvisible()
            }
        }
        holder.binding.avatarView.setImageUrl(item.data.playerUrl)
        holder.binding.avatarView.setOnClickListener { handleAvatarClick(item, it) }
        holder.binding.name.text = item.data.playerName
        // null, true and false are handled separately: no icon, a followed icon whose tap shows a
        // toast, or a follow icon whose tap asks the listener to follow. Clearing the handler in
        // the null case stops a reused row from following the wrong player.
        when {
            item.isFollow == null -> {
                holder.binding.followIcon.setInvisible()
                holder.binding.followIcon.setOnClickListener(null)
            }
            item.isFollow == true -> {
                holder.binding.followIcon.setVisible()
                holder.binding.followIcon.setImageResource(com.lanlatix.weparty.eldevia.R.drawable.mic_grab_followed_ic)
                holder.binding.followIcon.setOnClickListener { showFollowingToast(it) }
            }
            item.isFollow == false -> {
                holder.binding.followIcon.setVisible()
                holder.binding.followIcon.setImageResource(com.lanlatix.weparty.eldevia.R.drawable.mic_grab_follow_ic)
                holder.binding.followIcon.setOnClickListener { handleFollowClick(item, it) }
            }
        }

        holder.binding.grabCount.text = "${item.data.grabSuccessNum}"
        // The success rate needs at least one successful grab; e.g. 0 grabs shows "--", while 2
        // grabs with ratio 50 shows "50%".
        if (item.data.grabSuccessNum > 0) {
            holder.binding.successRate.text = "${item.data.singSuccessRatio}%"
        } else {
            holder.binding.successRate.text = "--"
        }
        // Level goes to a result level, then to its drawable.
        holder.binding.resultIcon.setImageResource(
            EldeViaResultIcons.getResultIcon(
                EldeViaResultLevel.getResultBy(item.data.level)
            )
        )
    }

    private fun handleAvatarClick(item: EldeViaResultRankItemData, view: View) {
        listener.onAvatarClick(item.data.playerId)
    }

    private fun handleFollowClick(item: EldeViaResultRankItemData, view: View) {
        // The flag is always true; isFollow and the icon are not changed here, only on a later
        // bind.
        listener.onFollowClick(item.data.playerId, true)
    }

    private fun showFollowingToast(view: View) {
        // Toast only; the listener is not called for an already-followed player.
        ToastHelper.showToastRes(R.string.common_following)
    }
}
