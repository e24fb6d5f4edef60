/*
 * Renders one row of a family ranking list from a FamilyRankInfo. setData fills the cover, name,
 * score and up to three member avatars, binds clicks to the optional FamilyEventListener, then
 * picks a style by ranking. Rankings 1 to 3 go through applyTopRankingStyle, which sets a badge
 * drawable on the rank label and a banner in familyCoverFrame chosen by rank and FamilyRankType;
 * isHead decides whether the row also gets the taller height and background. Other rankings clear
 * those styles and show the number from formatRank. Each branch sets the same container, rank
 * label and cover frame properties, so calling setData again restyles the row completely.
 */
package com.lanlatix.weparty.family.view

import activity.intToInt
import activity.setGone
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.effect.anim.AnimExtraConfig
import app.family.databinding.FamilyRankItemBinding
import app.util.resource.ResourceUtil
import app.util.click.setClickListener as setThrottledClick
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.family.data.FamilyRankInfo
import com.lanlatix.weparty.module.family.data.FamilyRankType
import family.events.FamilyEventListener
import family.resource.FamilyAssets

class FamilyRankItemView : ConstraintLayout {

    /**
     * Inflated and attached to this layout at construction, so every child view exists before
     * setData runs.
     */
    val binding: FamilyRankItemBinding = FamilyRankItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The only constructor takes attributes, which is the form used when the view is inflated from
     * XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setData(
        rankInfo: FamilyRankInfo,
        listener: FamilyEventListener? = null,
        isHead: Boolean = true,
        rankType: FamilyRankType = FamilyRankType.DAILY,
    ) {
        // 初始化家族基本信息
        binding.familyCoverIv.setImageUrl(rankInfo.coverUrl)
        binding.tvFamilyName.text = rankInfo.name
        // The score is not shown raw but formatted through the common_count string resource.
        binding.tvScore.text = ResourceUtil.getString(R.string.common_count, rankInfo.rankScore)

        // 初始化成员头像
        val avatars = listOf(binding.avatar1, binding.avatar2, binding.avatar3)
        val members = rankInfo.memberInfos
        if (members.isNullOrEmpty()) {
            binding.avatarList.setGone()
        } else {
            binding.avatarList.setVisible()
            // All three slots are hidden first so a row that earlier showed more members does not
            // keep stale avatars; getOrNull skips members past the third, so with 5 members only
            // avatar1 to avatar3 appear, and with 2 members avatar3 stays hidden.
            avatars.forEach { it.setGone() }
            members.forEachIndexed { index, member ->
                avatars.getOrNull(index)?.apply {
                    setImageUrl(member.url)
                    setVisible()
                }
            }
        }

        // 设置"更多"按钮
        binding.btnMore.setGone()
        binding.btnMore.setThrottledClick {
            listener?.onFamilyRankingClick()
        }
        binding.root.setThrottledClick {
            listener?.onFamilyClick(rankInfo.familyId)
        }

        // The avatar strip has its own listener, so taps on it report a member click rather than
        // the root's family click; unlike the other two it is not throttled.
        binding.avatarList.setOnClickListener {
            listener?.onFamilyMemberClick(rankInfo.familyId)
        }

        // 设置排行榜样式
        when (rankInfo.ranking) {
            1 -> applyTopRankingStyle(
                rank = 1,
                expanded = isHead,
                backgroundRes = com.lanlatix.weparty.family.R.drawable.family_rank_top1_bg,
                rankBackgroundRes = com.lanlatix.weparty.family.R.drawable.family_square_rank_top1_ic,
                targetHeight = if (isHead) 92 else 72,
                rankType = rankType,
            )

            2 -> applyTopRankingStyle(
                rank = 2,
                expanded = isHead,
                backgroundRes = com.lanlatix.weparty.family.R.drawable.family_rank_top2_bg,
                rankBackgroundRes = com.lanlatix.weparty.family.R.drawable.family_square_rank_top2_ic,
                targetHeight = if (isHead) 92 else 72,
                rankType = rankType,
            )

            3 -> applyTopRankingStyle(
                rank = 3,
                expanded = isHead,
                backgroundRes = com.lanlatix.weparty.family.R.drawable.family_rank_top3_bg,
                rankBackgroundRes = com.lanlatix.weparty.family.R.drawable.family_square_rank_top3_ic,
                targetHeight = if (isHead) 92 else 72,
                rankType = rankType,
            )

            else -> {
                // 清除前三名排行榜的特殊样式
                binding.container.background = null
                // Undoes what a top-three style may have set on this view earlier: background,
                // height, rank badge and cover frame.
                binding.container.updateLayoutParams {
                    height = 72.intToInt() // 恢复默认高度
                }

                // 设置默认排行榜样式
                binding.tvRank.background = null
                binding.tvRank.text = formatRank(rankInfo.ranking)
                binding.familyCoverFrame.setGone()
            }
        }
    }

    /**
     * 应用顶级排行榜的通用样式
     * @param rank 排行榜排名
     * @param backgroundRes 背景资源ID
     * @param rankBackgroundRes 排名背景资源ID
     * @param targetHeight 目标高度（dp）
     * @param rankType 排行榜类型
     */
    private fun applyTopRankingStyle(
        rank: Int,
        expanded: Boolean,
        @DrawableRes backgroundRes: Int,
        @DrawableRes rankBackgroundRes: Int,
        targetHeight: Int,
        rankType: FamilyRankType,

    ) {
        // Chosen below from FamilyAssets by rank and rankType; SEASON maps to the Month banner.
        var topUrl: String = ""
        // Only a head row gets the taller height and the rank background; a non-head top-three row
        // keeps the 72 height and plain container.
        if (expanded) {
            binding.container.updateLayoutParams {
                height = targetHeight.intToInt()
            }
            binding.container.setBackgroundResource(backgroundRes)
        } else {
            binding.container.updateLayoutParams {
                height = 72.intToInt()
            }
            binding.container.background = null
        }

        binding.tvRank.setBackgroundResource(rankBackgroundRes)
        // The badge drawable stands in for the number, so the text is cleared.
        binding.tvRank.text = ""
        binding.familyCoverFrame.setVisible()

        when (rank) {
            1 -> {
                topUrl = when (rankType) {
                    FamilyRankType.DAILY -> FamilyAssets.taskBannerTop1DayUrl
                    FamilyRankType.WEEKLY -> FamilyAssets.taskBannerTop1WeekUrl
                    FamilyRankType.SEASON -> FamilyAssets.taskBannerTop1MonthUrl
                }
            }

            2 -> {
                topUrl = when (rankType) {
                    FamilyRankType.DAILY -> FamilyAssets.taskBannerTop2DayUrl
                    FamilyRankType.WEEKLY -> FamilyAssets.taskBannerTop2WeekUrl
                    FamilyRankType.SEASON -> FamilyAssets.taskBannerTop2MonthUrl
                }
            }

            3 -> {
                topUrl = when (rankType) {
                    FamilyRankType.DAILY -> FamilyAssets.taskBannerTop3DayUrl
                    FamilyRankType.WEEKLY -> FamilyAssets.taskBannerTop3WeekUrl
                    FamilyRankType.SEASON -> FamilyAssets.taskBannerTop3MonthUrl
                }
            }
        }
        binding.familyCoverFrame.setVisible()

        // FIT_XY stretches the banner to the frame's bounds.
        binding.familyCoverFrame.setConfig(
            AnimExtraConfig(
                scaleType = ImageView.ScaleType.FIT_XY
            )
        )
        binding.familyCoverFrame.setFileInnerOf(topUrl)
    }
}
