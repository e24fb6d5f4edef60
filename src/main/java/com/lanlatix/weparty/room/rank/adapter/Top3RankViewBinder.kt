/*
 * Shows the top three ranked users as three ProfileCardBinding cards inside one Top3ListBinding
 * row. onBindViewHolder passes the Top3RankUsers item to ViewHolder.updateRankInfo, which gives
 * list entries 0, 1 and 2 to cards top1, top2 and top3. bindRankItem fills a card and accepts a
 * null entry, showing zeros and hiding the medals. Medal lists load through UserProfileCallbacks,
 * with the uid kept in the medal view's tag so a late callback for another user is ignored.
 */
package com.lanlatix.weparty.room.rank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.findBaseActivity
import activity.floatToInt
import activity.intToInt
import activity.setGone as gone
import activity.setVisible as visible
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks
import app.room.binding.ProfileCardBinding
import app.room.binding.Top3ListBinding
import level.medal.SvipUtils
import talrilix.RankInfo
import talrilix.Top3RankUsers

class Top3RankViewBinder(
    private val medalListener: UserProfileCallbacks,
) : MultiTypeItemBinder<Top3RankUsers, Top3RankViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = Top3ListBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Top3RankUsers) {
        holder.updateRankInfo(item)
    }

    /**
     * Declared inner so it can reach the binder's medalListener.
     */
    inner class ViewHolder(binding: Top3ListBinding) : BindingViewHolder<Top3ListBinding>(binding) {

        init {
            // Padding is set once when the holder is created, not on each bind. top1 gets a
            // smaller top padding (3.5 against 13.5, both passed through floatToInt), so its card
            // sits higher than top2 and top3.
            binding.top1.rootView.setPadding(0, 3.5f.floatToInt(), 0, 11.intToInt())
            binding.top2.rootView.setPadding(0, 13.5f.floatToInt(), 0, 11.intToInt())
            binding.top3.rootView.setPadding(0, 13.5f.floatToInt(), 0, 11.intToInt())
        }

        fun updateRankInfo(data: Top3RankUsers) {
            with(binding) {
                // Indexes 0 to 2 may be missing when rankInfoList holds fewer than three entries;
                // bindRankItem accepts a null entry and shows defaults.
                bindRankItem(top1, data.rankInfoList.getOrNull(0))
                bindRankItem(top2, data.rankInfoList.getOrNull(1))
                bindRankItem(top3, data.rankInfoList.getOrNull(2))
            }
        }

        private fun bindRankItem(profileView: ProfileCardBinding, rankInfo: RankInfo?) {
            val userInfo: UserInfo? = rankInfo?.userInfo
            with(profileView) {
                nameTv.setNameWithColor(userInfo)
                avatar.setImageUrl(userInfo?.url)
                // The frame follows the entry's rank field, not its card slot: rank 2 gives
                // room_rank_af_2 even in top1, and a null entry or any other rank gives resource
                // id 0.
                rankAvatarFrame.setImageResource(
                    when (rankInfo?.rank) {
                        1 -> R.drawable.room_rank_af_1
                        2 -> R.drawable.room_rank_af_2
                        3 -> R.drawable.room_rank_af_3
                        else -> 0
                    },
                )
                // A missing entry shows "0" coins instead of "null".
                coinsTv.text = "${rankInfo?.coins ?: 0}"
                avatar.setOnClickListener {
                    openUserProfile(userInfo, it)
                }
                // 等级
                levelView.setLevel(userInfo?.level ?: 0)
                // 超级vip标签
                SvipUtils.showSvipLabel(userInfo?.sVipLevel ?: 0, vSVipLevel)
                // 官方标签
                ivOfficial.visibility = if (userInfo?.isOfficial() == true) View.VISIBLE else View.GONE
                // 家族标签
                familyLogoView.setFamilyInfo(userInfo?.familyInfo)
                // 个人资料勋章展示
                vMedalProfile.tag = userInfo?.uid
                // Without a user there is nothing to fetch, so the medal view is only hidden.
                if (userInfo != null) {
                    vMedalProfile.gone()
                    medalListener.getMedalList(userInfo) { medalList ->
                        // The card may have been rebound to another user before the medals arrived.
                        if (vMedalProfile.tag != userInfo.uid) return@getMedalList
                        if (!medalList.isNullOrEmpty()) {
                            vMedalProfile.visible()
                            val showMedal = medalList.safeSubList(0, 3)
                            vMedalProfile.setMedals(showMedal)
                        } else {
                            vMedalProfile.gone()
                        }
                    }
                } else {
                    vMedalProfile.gone()
                }
            }
        }

        private fun openUserProfile(userInfo: UserInfo?, view: View) {
            userInfo ?: return
            // Only a positive uid opens a profile. A null user or a uid of 0 or less makes the tap
            // do nothing.
            if (userInfo.uid > 0) {
                view.findBaseActivity()?.let { act ->
                    Router.instance.build(act, "/userProfile")
                        .putExtra("extra_uid", userInfo.uid)
                        .navigate()
                }
            }
        }
    }
}
