/*
 * Binds the top-ranked users list. Each row shows an avatar, a name and a coin text. The first
 * three adapter positions also get a rank badge and an avatar frame. Each holder keeps the last
 * bound item, so its click handler, set once at creation, opens the profile of whichever user the
 * row currently shows.
 */
package com.lanlatix.weparty.game.rocket.adapter

import activity.setInvisible
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.game.binding.RocketTopUserBinding
import app.rocket.RocketRankUserInfo
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.game.R

internal class RocketTopRankAdapter : MultiTypeItemBinder<RocketRankUserInfo, RocketTopRankAdapter.TopRankViewHolder>() {

    // Rank badge and avatar frame for the first three places
    private val rankResources = mapOf(
        1 to (R.drawable.game_rocket_top1_ic_1 to R.drawable.game_rocket_top1_avatar_frame_ic_1),
        2 to (R.drawable.game_rocket_top2_ic_1 to R.drawable.game_rocket_top2_avatar_frame_ic_1),
        3 to (R.drawable.game_rocket_top3_ic_1 to R.drawable.game_rocket_top3_avatar_frame_ic_1),
    )

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TopRankViewHolder {
        return TopRankViewHolder(RocketTopUserBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: TopRankViewHolder, item: RocketRankUserInfo) {
        // The item is stored first so that the click handler set in `init` acts on this row's
        // current user.
        holder.bind(item)
        with(holder.binding) {
            // The rank is taken from the holder's adapter position, not from the item. Position 0
            // gives rank 1 and the first-place drawables. Position 3 gives rank 4, which has no
            // entry. `RecyclerView.NO_POSITION` (-1) gives rank 0, which also has no entry.
            val rank = holder.bindingAdapterPosition + 1
            val (top, frame) = rankResources[rank] ?: (null to null)
            if (top != null && frame != null) {
                topRankIv.setVisible()
                avatarFrameIv.setVisible()
                topRankIv.setImageResource(top)
                avatarFrameIv.setImageResource(frame)
            } else {
                // Places without badges use invisible rather than gone. The badge and frame still
                // take up layout space, so rows stay aligned.
                topRankIv.setInvisible()
                avatarFrameIv.setInvisible()
            }
            avatar.setImageUrl(item.avatar)
            nameTv.text = item.name
            rankNumTv.text = item.coinsText
        }
    }

    inner class TopRankViewHolder(binding: RocketTopUserBinding) : BindingViewHolder<RocketTopUserBinding>(binding) {

        private var item: RocketRankUserInfo? = null

        init {
            with(binding) {
                root.setOnClickListener {
                    // The handler reads the holder's `item` field when the tap happens. It does
                    // nothing if the holder has never been bound.
                    val item = item ?: return@setOnClickListener
                    val uid = item.uid
                    // A uid of 0 is treated as no user, so the tap opens nothing.
                    if (uid == 0L) {
                        return@setOnClickListener
                    }
                    // Opens the user profile route, passing the uid in the `extra_uid` extra.
                    Router.createRequest(root.context, "/userProfile").putExtra("extra_uid", uid).open()
                }
            }
        }

        fun bind(item: RocketRankUserInfo) {
            this.item = item
        }
    }
}
