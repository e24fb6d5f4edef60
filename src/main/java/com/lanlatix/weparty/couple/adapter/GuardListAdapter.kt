/*
 * Binds ranked guard rows: rank, avatar, name and score from GuardListUserInfo, with the layout
 * chosen by the listener's isUserSelf. When not self, the "other" views show the raw score and no
 * action button listener is set here. When self, scores are shortened to K/M, and isFollowing
 * decides whether the action button opens the guard screen through the router or calls
 * onUnfollowUser. Avatar taps call onFollowUser with the item's uid.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.findBaseActivity
import activity.setGone as gone
import activity.setVisible as visible
import app.couple.callback.UserActionCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.couple.data.GuardListUserInfo
import couple.databinding.GuardItemBinding
import app.util.resource.ResourceUtil

class GuardListAdapter(private val listener: UserActionCallback) : MultiTypeItemBinder<GuardListUserInfo, GuardListAdapter.GuardViewHolder>() {

    override fun onBindViewHolder(holder: GuardViewHolder, item: GuardListUserInfo) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GuardViewHolder {
        val binding = GuardItemBinding.inflate(inflater, parent, false)
        return GuardViewHolder(binding)
    }

    inner class GuardViewHolder(binding: GuardItemBinding) : BindingViewHolder<GuardItemBinding>(binding) {

        /**
         * The listener's isUserSelf and isFollowing are read on every bind, so a rebind reflects
         * whatever they return at that moment.
         */
        fun bind(item: GuardListUserInfo) {
            binding.tvRank.text = item.rank.toString()
            binding.ivAvatar.setImageUrl(item.getAvatarUrl())
            binding.ivAvatar.setOnClickListener {
                onAvatarClick(this@GuardListAdapter, item, it)
            }
            // Only this branch shows tvGuardOther and hides tvGuardMe; the self branch sets
            // neither, so it leaves them as the layout or an earlier bind left them.
            if (!listener.isUserSelf()) {
                binding.tvGuardMe.gone()
                binding.tvGuardOther.visible()
                binding.tvNicknameOther.setNameWithColor(item.toUserInfo())
                binding.tvValueValueOther.text = item.score.toString()
            } else {
                // In the following case the button's drawables are cleared and its label becomes
                // the protect string before the guard-screen route is attached.
                if (listener.isFollowing()) {
                    binding.ivCp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.ivCp.text = ResourceUtil.getString(R.string.couple_protect)
                    binding.btnCp.setOnClickListener {
                        onGuardRouteClick(this, item, it)
                    }
                } else {
                    // The not-following case keeps the label and drawables from the layout and
                    // only attaches the unfollow callback.
                    binding.btnCp.setOnClickListener {
                        onUserClick(this@GuardListAdapter, item, it)
                    }
                }
                binding.tvNickname.setNameWithColor(item.toUserInfo())
                binding.tvValueValue.text = formatScore(item.score)
            }
        }

        /**
         * Keeps one decimal and rounds: 1_500_000 gives "1.5M", 2_345 gives "2.3K", 999 stays
         * "999"; 999_999 gives "1000.0K" because the million branch starts only at 1_000_000.
         */
        private fun formatScore(score: Long): String {
            return when {
                score >= 1_000_000 -> String.format("%.1fM", score / 1_000_000.0)
                score >= 1_000 -> String.format("%.1fK", score / 1_000.0)
                else -> score.toString()
            }
        }

        /**
         * Reports the item's uid through the listener's onUnfollowUser; the view is not used.
         */
        private fun onUserClick(adapter: GuardListAdapter, item: GuardListUserInfo, view: View) {
            adapter.listener.onUnfollowUser(item.uid)
        }

        /**
         * Reports the item's uid through the listener's onFollowUser; the view is not used.
         */
        private fun onAvatarClick(
            adapter: GuardListAdapter,
            item: GuardListUserInfo,
            view: View
        ) {
            adapter.listener.onFollowUser(item.uid)
        }

        private fun onGuardRouteClick(
            guardViewHolder: GuardListAdapter.GuardViewHolder,
            item: GuardListUserInfo,
            view: View
        ) {
            // Stops without navigating when no base activity is found from the row's root view;
            // otherwise it starts "/guard" with the item's uid as extra_cp_uid.
            val context = guardViewHolder.binding.root.findBaseActivity() ?: return
            Router.createRequest(context, "/guard")
                .putExtra(
                    "extra_cp_uid", item.uid
                )
                .start()
        }
    }
}
