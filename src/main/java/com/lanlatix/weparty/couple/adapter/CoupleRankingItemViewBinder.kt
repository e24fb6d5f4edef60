/*
 * Binds one couple ranking row for a multi-type RecyclerView list. onCreateViewHolder inflates
 * RankingItemBinding, and onBindViewHolder passes each CoupleRankingData to
 * RankingViewHolder.bind. bind hides the row first and shows it only when selfRankInfo has a
 * positive rank and exactly two users. It then picks the ring or heart, the rank badge or text,
 * the gradient colours and the background from the binder's lookup tables. It also fills in the cp
 * value, both names and both avatars, and makes each avatar tap open that user's profile.
 */
package com.lanlatix.weparty.couple.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.applyVerticalGradient
import activity.setGone
import activity.setInvisible
import activity.setVisible
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.isSvgaFile
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.data.CoupleRankingData
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import couple.databinding.RankingItemBinding

class CoupleRankingItemViewBinder : MultiTypeItemBinder<CoupleRankingData, CoupleRankingItemViewBinder.RankingViewHolder>() {

    /**
     * These two weights are passed with every colour pair to applyVerticalGradient, so all ranks
     * share one gradient layout; the lazy delegate builds the list on first use.
     */
    private val rankWeights: List<Float> by lazy {
        listOf(0.2f, 0.8f)
    }

    /**
     * Ranks 1 to 3 have their own colour pair, while key 4 serves every rank of 4 or more, because
     * the else branch in bind always reads key 4; that entry repeats one colour, so its gradient
     * has a single colour.
     */
    private val rankTextColors: Map<Int, List<Int>> = mapOf(
        1 to listOf(ResourceUtil.getColorByRes(R.color.white), ResourceUtil.getColorByRes(R.color.color_FFFFD425)),
        2 to listOf(ResourceUtil.getColorByRes(R.color.white), ResourceUtil.getColorByRes(R.color.color_FF72DDFF)),
        3 to listOf(ResourceUtil.getColorByRes(R.color.white), ResourceUtil.getColorByRes(R.color.color_FFFFA381)),
        4 to listOf(ResourceUtil.getColorByRes(R.color.color_FFE2A9DD), ResourceUtil.getColorByRes(R.color.color_FFE2A9DD))
    )

    /**
     * Keys 1 to 3 belong to the top three ranks, and keys 4 and 5 alternate for rank 4 and below;
     * each Drawable instance is shared by every row that uses its key.
     */
    private val rankBackgrounds: Map<Int, Drawable> = mapOf(
        1 to ResourceUtil.getDrawable(com.lanlatix.weparty.couple.R.drawable.couple_weekly_item_bg_1),
        2 to ResourceUtil.getDrawable(com.lanlatix.weparty.couple.R.drawable.couple_weekly_item_bg_2),
        3 to ResourceUtil.getDrawable(com.lanlatix.weparty.couple.R.drawable.couple_weekly_item_bg_3),
        4 to ResourceUtil.getDrawable(com.lanlatix.weparty.couple.R.drawable.couple_weekly_item_bg_4s),
        5 to ResourceUtil.getDrawable(com.lanlatix.weparty.couple.R.drawable.couple_weekly_item_bg_5s)
    )

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RankingViewHolder {
        val binding =
            RankingItemBinding.inflate(inflater, parent, false)
        return RankingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankingViewHolder, item: CoupleRankingData) {
        holder.bind(item)
    }

    /**
     * The holder is inner so that bind can read the binder's colour, weight and background tables.
     */
    inner class RankingViewHolder(
        binding: RankingItemBinding
    ) : BindingViewHolder<RankingItemBinding>(binding) {

        private var firstUser: CoupleUserInfo? = null
        private var secondUser: CoupleUserInfo? = null

        fun bind(item: CoupleRankingData) {
            val info = item.selfRankInfo
            // Hiding the row before any check means a recycled view shows nothing stale when info
            // is null, the rank is 0 or less, or the user count is not two.
            binding.root.setGone()

            if (info != null && info.rank > 0) {
                val users = info.users
                // A row is bound only with exactly two users. Any other count returns with the row
                // left hidden.
                if (users == null || users.size != 2) return
                binding.root.setVisible()
                binding.ivTopNumber.setVisible()
                binding.tvTopNumber.setVisible()
                binding.tvTopNumber2.setGone()

                // 恋人
                if (users[0]?.usingRingUrl?.isNotEmpty() == true && users[0]?.usingRingUrl?.isSvgaFile() != false) {
                    // The SVGA ring plays only when the first user's ring URL is non-empty and
                    // isSvgaFile does not return false; otherwise the static heart shows and the
                    // animation is stopped, so a recycled holder does not keep playing.
                    // setInvisible keeps the layout space in both branches.
                    binding.ivLove.setInvisible()
                    binding.svgaRing.setVisible()
                    binding.svgaRing.setUrl(users[0]?.usingRingUrl.orEmpty())
                    binding.svgaRing.startAnimation()
                } else {
                    binding.ivLove.setVisible()
                    binding.svgaRing.setInvisible()
                    binding.svgaRing.stopAnimation()
                }

                // Ranks 1 to 3 style tvTopNumber and the image badge, while any other rank styles
                // tvTopNumber2.
                when (info.rank) {
                    1 -> {
                        binding.ivTopNumber.setImageResource(com.lanlatix.weparty.couple.R.drawable.couple_weekly_item_top_1)
                        rankTextColors[info.rank]?.let { binding.tvTopNumber.applyVerticalGradient(it, rankWeights) }
                        binding.ivBg.setImageDrawable(rankBackgrounds[1])
                    }

                    2 -> {
                        binding.ivTopNumber.setImageResource(com.lanlatix.weparty.couple.R.drawable.couple_weekly_item_top_2)
                        rankTextColors[info.rank]?.let { binding.tvTopNumber.applyVerticalGradient(it, rankWeights) }
                        binding.ivBg.setImageDrawable(rankBackgrounds[2])
                    }

                    3 -> {
                        binding.ivTopNumber.setImageResource(com.lanlatix.weparty.couple.R.drawable.couple_weekly_item_top_3)
                        rankTextColors[info.rank]?.let { binding.tvTopNumber.applyVerticalGradient(it, rankWeights) }
                        binding.ivBg.setImageDrawable(rankBackgrounds[3])
                    }

                    else -> {
                        // rank 4 and below alternate between two backgrounds by parity
                        rankTextColors[4]?.let {binding.tvTopNumber2.applyVerticalGradient(it, rankWeights)}
                        // Even ranks take key 4 and odd ranks take key 5, so for example rank 6
                        // gets key 4 and rank 7 gets key 5.
                        binding.ivBg.setImageDrawable(if (info.rank % 2 == 0) rankBackgrounds[4] else rankBackgrounds[5])
                    }
                }
                // For example, rank 5 hides the badge and tvTopNumber and shows couple_top
                // formatted with 5 in tvTopNumber2, while rank 2 writes the same string into
                // tvTopNumber.
                if (info.rank >= 4) {
                    binding.ivTopNumber.setInvisible()
                    binding.tvTopNumber.setInvisible()
                    binding.tvTopNumber2.setVisible()
                    binding.tvTopNumber2.text = ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.couple_top, info.rank)
                } else {
                    binding.tvTopNumber.setVisible()
                    binding.tvTopNumber.text = ResourceUtil.getString(com.lanlatix.weparty.couple.R.string.couple_top, info.rank)
                }

                binding.tvCpValue.text = CharSequenceUtil.formatCount(info.cpValue)

                // A null entry skips the name, avatar and click updates, so those views keep
                // whatever a previous bind gave them.
                firstUser = users[0]
                val user1 = users[0]
                if (user1 != null) {
                    binding.tvName1.setDisplayNameWithColor(user1.toUserInfo())
                    binding.includeHead1.ivAvatar.setImageUrl(user1.avatar)
                    binding.includeHead1.avatarFrame.showAvatarFrame(user1.uid)
                    // The lambda captures user1, so a later tap opens the profile of the user
                    // bound here.
                    binding.includeHead1.root.setOnClickListener {
                        openFirstUserProfile(user1, it)
                    }
                }
                secondUser = users[1]
                val user2 = users[1]
                if (user2 != null) {
                    binding.tvName2.setDisplayNameWithColor(user2.toUserInfo())
                    binding.includeHead2.ivAvatar.setImageUrl(user2.avatar)
                    binding.includeHead2.avatarFrame.showAvatarFrame(user2.uid)
                    binding.includeHead2.root.setOnClickListener {
                        openSecondUserProfile(user2, it)
                    }
                }
            }
        }

        private fun openFirstUserProfile(user:CoupleUserInfo, view: View) {
            // This builds a /userProfile route from the tapped view's context, with the uid as the
            // extra_uid extra.
            Router.createRequest(view.context, "/userProfile")
                .withExtra("extra_uid", user.uid)
                .navigate()
        }

        private fun openSecondUserProfile(user: CoupleUserInfo, view: View) {
            // This is the same route as openFirstUserProfile, used by the second avatar.
            Router.createRequest(view.context, "/userProfile")
            .withExtra("extra_uid", user.uid)
            .navigate()
        }
    }
}
