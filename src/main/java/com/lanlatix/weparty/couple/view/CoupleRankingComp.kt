/*
 * Fills one couple ranking row from the partner's info, the user's own info and the user's rank
 * entry. bindRanking writes the rank text and the formatted score, then shows either the ring
 * animation or the fallback heart. Each side's name, avatar, frame and profile link are bound only
 * when that side's info is not null. Last, it chooses how the rank is displayed. A null side
 * leaves its views showing whatever they already held.
 */
package com.lanlatix.weparty.couple.view

import androidx.lifecycle.LifecycleOwner
import activity.applyVerticalGradient
import activity.setGone
import activity.setInvisible
import activity.setVisible
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.isSvgaFile
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.couple.data.CoupleRankInfo
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import couple.databinding.RankingItemBinding

class CoupleRankingComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: RankingItemBinding
) : ViewComponent(lifecycleOwner) {

    /**
     * These are the gradient stop positions passed with each color pair to applyVerticalGradient.
     */
    private val vList by lazy { listOf(0.2f, 0.8f) }

    /**
     * Top and bottom gradient colors are keyed by rank. Key 4 repeats one color for every rank
     * outside 1-3, which gives a flat fill.
     */
    private val rankColors = mapOf(
        1 to listOf(
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFD425)
        ),
        2 to listOf(
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF72DDFF)
        ),
        3 to listOf(
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFA381)
        ),
        4 to listOf(
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFE2A9DD),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFE2A9DD)
        )
    )

    fun bindRanking(
        cpInfo: CoupleUserInfo?,
        myInfo: CoupleUserInfo?,
        selfRankInfo: CoupleRankInfo,
    ) {
        binding.apply {
            ivBg.setInvisible()
            ivLine.setInvisible()

            // The rank text is set here for every rank, even though ranks above 3 hide this view
            // and repeat the text in tvTopNumber2.
            tvTopNumber.text = ResourceUtil.getString(
                R.string.couple_top, selfRankInfo.rank
            )

            tvCpValue.text = CharSequenceUtil.formatCount(selfRankInfo.score)

            // The ring animates only when the partner's ring URL is non-empty and isSvgaFile does
            // not return false. A null partner or an empty URL fails the first check, so the
            // static heart is shown.
            if (!cpInfo?.usingRingUrl.isNullOrEmpty()&&cpInfo?.usingRingUrl?.isSvgaFile() != false) {
                ivLove.setInvisible()
                svgaRing.setVisible()
                svgaRing.setUrl(cpInfo?.usingRingUrl.orEmpty())
                svgaRing.startAnimation()
            }else{
                ivLove.setVisible()
                svgaRing.setInvisible()
                // Stopping here means a ring started by an earlier bind does not keep running
                // while hidden.
                svgaRing.stopAnimation()
            }

            if (myInfo != null) {
                tvName2.setDisplayNameWithColor(myInfo.toUserInfo())
                includeHead2.ivAvatar.setImageUrl(myInfo.avatar)
                includeHead2.avatarFrame.showAvatarFrame(myInfo.uid)
                // Each avatar opens the profile page for that side's uid.
                includeHead2.root.setOnClickListener {
                    Router.navigate(it.context, "/userProfile").withLong("extra_uid", myInfo.uid).start()
                }
            }
            if (cpInfo != null) {
                tvName1.setDisplayNameWithColor(cpInfo.toUserInfo())
                includeHead1.ivAvatar.setImageUrl(cpInfo.avatar)
                includeHead1.avatarFrame.showAvatarFrame(cpInfo.uid)
                includeHead1.root.setOnClickListener {
                    Router.navigate(it.context, "/userProfile").withLong("extra_uid", cpInfo.uid).start()
                }
            }

            // Visibility of tvTopNumber, tvTopNumber2 and ivTopNumber is reset here, and only the
            // else branch changes it. Ranks 1-3 keep the medal image and the gradient on tvTopNumber.
            tvTopNumber.setVisible()
            tvTopNumber2.setInvisible()
            ivTopNumber.setVisible()
            // For example, rank 2 shows the second medal and applies the key-2 gradient to
            // tvTopNumber. Rank 7, like rank 0 or any negative rank, hides the medal and shows the
            // text in tvTopNumber2 with the flat key-4 color.
            when (selfRankInfo.rank) {
                1 -> {
                    ivTopNumber.setImageResource(R.drawable.couple_weekly_item_top_1)
                    rankColors[1]?.let { colors ->
                        tvTopNumber.applyVerticalGradient(colors, vList)
                    }
                }

                2 -> {
                    ivTopNumber.setImageResource(R.drawable.couple_weekly_item_top_2)
                    rankColors[2]?.let { colors ->
                        tvTopNumber.applyVerticalGradient(colors, vList)
                    }
                }

                3 -> {
                    ivTopNumber.setImageResource(R.drawable.couple_weekly_item_top_3)
                    rankColors[3]?.let { colors ->
                        tvTopNumber.applyVerticalGradient(colors, vList)
                    }
                }

                else -> {
                    tvTopNumber.setInvisible()
                    tvTopNumber2.setVisible()
                    tvTopNumber2.text = ResourceUtil.getString(
                        R.string.couple_top, selfRankInfo.rank
                    )
                    // The medal is set to gone rather than invisible, so it takes no layout space
                    // for ranks outside 1-3.
                    ivTopNumber.setGone()
                    rankColors[4]?.let { colors ->
                        tvTopNumber2.applyVerticalGradient(colors, vList)
                    }
                }
            }
        }
    }
}
