/*
 * Shows a centered dialog that summarizes a lucky-game rank board: a gradient-styled total reward,
 * the holders of ranks 1 to 3, and the viewer's own rank row. Everything is drawn from `data`
 * inside initViews, so the board must already be set by then; Router.inject in onCreate is the
 * step meant to fill it. initViews picks backgrounds from the board, fills each top slot through
 * updateTop, and ends with updateMyRankInfo. With a null board the total shows "-", every top slot
 * shows the "none" text, and the own-rank row keeps its layout state.
 */
package com.lanlatix.weparty.operation.luckygameranksettlement

import activity.setGone as gone
import activity.setVisibleIf
import activity.setVisible as visible
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.GameTypeRankBoard
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.RankBoardItem
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.operation.R
import databinding.DialogLuckyGameRankSettlementBinding
import level.medal.SvipUtils
import app.util.resource.ResourceUtil
import app.rank.settlement.RankSettlementBackgrounds
import java.util.Locale

class LuckyGameRankSettlementDialog : BaseDialogFragment(R.layout.dialog_lucky_game_rank_settlement) {

    private val binding by viewBinding(DialogLuckyGameRankSettlementBinding::bind)

    /**
     * Read only during initViews, so assigning a new board afterwards does not refresh the views.
     */
    var data: GameTypeRankBoard? = null

    override fun initViews() {
        super.initViews()
        // Paired index by index with positions1, so both lists must keep the same length (seven
        // here).
        val gradients1 = listOf(
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFEC41),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFBA7),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFEAB),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFC213),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFF7400),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFBC4A),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFDC00),
        )
        // Gradient stop offsets in ascending order within 0..1, one per color above.
        val positions1 = floatArrayOf(0.1774f, 0.379f, 0.4577f, 0.5181f, 0.5827f, 0.6552f, 0.8065f).toList()
        binding.totalCoinsText.setGradientColors(gradients1, positions1)

        val gradients2 = listOf(
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFE891),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFE16E),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFDF9),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFC444),
            ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF887),
        )

        // Five stops to match the five colors in gradients2, with the last stop at the gradient's
        // end.
        val positions2 = floatArrayOf(0.1207f, 0.3415f, 0.5207f, 0.6195f, 1.0f).toList()
        binding.winDescText.setGradientColors(gradients2, positions2)

        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        // The board is passed even when null, so the resolver decides the fallback backgrounds.
        val bg = RankSettlementBackgrounds.resolveBackgrounds(data)
        binding.contentLayout.setBackgroundResource(bg.dialogBg)
        binding.totalCoinsLayout.setBackgroundResource(bg.totalCoinBg)
        binding.winDescText.setBackgroundResource(bg.winDescBg)
        binding.myRankLayout.setBackgroundResource(bg.myRankBg)

        // Any missing link gives 0, and zero or negative shows "-"; for example, 1234567 becomes
        // "1,234,567" through US digit grouping.
        val rankBoardRewardScore = data?.userRankBoardInfo?.rankBoardInfo?.rankBoardRewardScore ?: 0L
        binding.totalCoinsText.text =
            if (rankBoardRewardScore > 0) String.format(Locale.US, "%,d", rankBoardRewardScore) else "-"

        // Each slot takes the first entry whose userRank matches, so duplicate ranks after it are
        // ignored, and a rank with no entry gets the empty-slot state.
        updateTop(
            binding.avTop1,
            binding.tvTop1Username,
            binding.tvTop1Coin,
            binding.ivTop1Coin,
            data?.userRankBoardInfo?.rankBoardList?.firstOrNull { it.userRank == 1 },
        )
        updateTop(
            binding.avTop2,
            binding.tvTop2Username,
            binding.tvTop2Coin,
            binding.ivTop2Coin,
            data?.userRankBoardInfo?.rankBoardList?.firstOrNull { it.userRank == 2 },
        )
        updateTop(
            binding.avTop3,
            binding.tvTop3Username,
            binding.tvTop3Coin,
            binding.ivTop3Coin,
            data?.userRankBoardInfo?.rankBoardList?.firstOrNull { it.userRank == 3 },
        )

        updateMyRankInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Wraps the dialog to its content, clears the window background so the layout's own drawables
     * show, and dims what is behind by half.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.5f
        window.attributes = layoutParams
    }

    /**
     * Fills one top-three slot; this method only hides the coin views and never shows them again,
     * so their visible state comes from the layout.
     */
    private fun updateTop(
        avatar: NetworkImageView,
        name: UserNameTextView,
        coin: TextView,
        coinIcon: ImageView,
        item: RankBoardItem?,
    ) {
        if (item != null) {
            coin.text = String.format(Locale.US, "%,d", item.coinReward)
            // The coin text is already set, so an entry without user info shows its reward but
            // leaves the avatar and name as they were.
            val userInfo = item.userInfo ?: return
            avatar.setImageUrl(userInfo.url)
            avatar.setDefaultImageResId(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            name.setDisplayName(userInfo.uid, userInfo.name)
        } else {
            // Empty slot: no one holds this rank
            name.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_none)
            coin.gone()
            coinIcon.gone()
        }
    }

    private fun updateMyRankInfo() {
        // If the board, its info or the self entry is null, nothing in the own-rank row is
        // touched.
        data ?.userRankBoardInfo ?.selfRankInfo ?.let { myRank ->
            binding.apply {
                when (myRank.userRank) {
                    // Rank 0 is treated as unranked: the rank and reward blocks give way to the
                    // no-rank view, and the bet-coin views are hidden.
                    0 -> {
                        clRank.gone()
                        clMyReward.gone()
                        clNoRank.visible()
                        tvMyBetCoin.gone()
                        ivMyBetCoin.gone()
                    }

                    // Ranks 1 to 3 show a medal image in place of the number text.
                    1 -> {
                        ivMyRank.visible()
                        ivMyRank.setImageResource(R.drawable.dialog_lucky_game_rank_settlement_my_rank_top1)
                        tvMyRank.gone()
                    }

                    2 -> {
                        ivMyRank.visible()
                        ivMyRank.setImageResource(R.drawable.dialog_lucky_game_rank_settlement_my_rank_top2)
                        tvMyRank.gone()
                    }

                    3 -> {
                        ivMyRank.visible()
                        ivMyRank.setImageResource(R.drawable.dialog_lucky_game_rank_settlement_my_rank_top3)
                        tvMyRank.gone()

                    }

                    else -> {
                        // Every other rank, including negative values, is shown as plain digits.
                        ivMyRank.gone()
                        tvMyRank.visible()
                        tvMyRank.text = myRank.userRank.toString()
                    }
                }

                // Runs for every rank, including 0, where these texts sit in hidden views.
                tvMyBetCoin.text = String.format(Locale.US, "%,d", myRank.rankScore)
                myRewardCoinText.text = String.format(Locale.US, "%,d", myRank.coinReward)

                // Without user info, the avatar, name, flag, level and SVIP label stay as laid
                // out.
                val userInfo = myRank.userInfo ?: return@apply
                ivMyAvatar.setImageUrl(userInfo.url)
                val flag = userInfo.flag
                // Hidden for a null or empty flag; setImageUrl is still called afterwards with the
                // same value.
                nivCountryFlag.setVisibleIf(!flag.isNullOrEmpty())
                nivCountryFlag.setImageUrl(userInfo.flag)
                myNameText.text = userInfo.name
                levelView.setLevel(userInfo.level)
                val svipLevel = userInfo.sVipLevel
                SvipUtils.showSvipLabel(svipLevel, svipLevelView)
            }
        }

    }
}
