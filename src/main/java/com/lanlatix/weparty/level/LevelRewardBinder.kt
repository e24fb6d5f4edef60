/*
 * Binds a user's level summary into a header card as one item type of a multi-type list. The
 * binder inflates the binding and hands each item to the holder's bindItem, which does all the
 * work in one pass. That pass offsets the header below the status bar and top bar, picks
 * background, effect and digit images from the level, and sizes the experience bar. Level 170
 * takes a separate branch with a full bar and a max-level message. Otherwise the bar and text come
 * from the exp, preExp and nextExp values.
 */
package com.lanlatix.weparty.level

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import app.level.getLevelBackgroundResource
import app.level.getLevelInfoCardUrls
import app.level.LevelUserInfoData
import app.level.binding.UserLevelInfoBinding
import app.util.resource.ResourceUtil
import activity.dp
import activity.setGone as gone
import activity.setInvisible as invisible
import activity.setVisible as visible
import com.lanlatix.frame.ext.setSpanSafe
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import level.medal.LevelMedalUtils
import statusbar.StatusBarUtil

class LevelRewardBinder: MultiTypeItemBinder<LevelUserInfoData, LevelRewardBinder.LevelRewardViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): LevelRewardViewHolder {
        val binding = UserLevelInfoBinding.inflate(inflater, parent, false)
        return LevelRewardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LevelRewardViewHolder, item: LevelUserInfoData) {
        holder.bindItem(item)
    }

    inner class LevelRewardViewHolder(
        binding: UserLevelInfoBinding
    ) : BindingViewHolder<UserLevelInfoBinding>(binding) {
        fun bindItem(item: LevelUserInfoData) {
            // The top margin is half the status bar height plus the top bar height, so a 48 px
            // status bar and a 132 px bar give 24 + 132 = 156 px.
            val topSpaceLayoutParams = binding.spaceTop.layoutParams as ConstraintLayout.LayoutParams
            topSpaceLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(binding.root.context) / 2 +
                    ResourceUtil.getDimensionPixelSize2(com.lanlatix.weparty.R.dimen.common_top_bar_height)
            binding.spaceTop.layoutParams = topSpaceLayoutParams

            // A level with no background resource makes the image invisible rather than gone, so
            // it keeps its space in the layout.
            getLevelBackgroundResource(item.userLevelInfo.level)?.let {
                binding.bgImage.visible()
                binding.bgImage.setBackgroundResource(it)
            } ?: kotlin.run {
                binding.bgImage.invisible()
            }

            // Only the first URL of the returned pair is loaded into the effect view.
            getLevelInfoCardUrls(item.userLevelInfo.level)?.let {
                binding.effectBg.visible()
                binding.effectBg.loadUrl(it.first)
            } ?: kotlin.run {
                binding.effectBg.invisible()
            }

            binding.avatar.setImageUrl(item.userInfo.url)
            binding.userName.text = item.userInfo.name

            val prefixIcon = LevelMedalUtils.getLevelPrefixDrawable(item.userLevelInfo.level)
            binding.levelPrefix.setImageResource(prefixIcon)

            // Each digit slot is set and shown only when its resource is non-null; a null slot is
            // left as it is.
            val (levelNum1, levelNum2, levelNum3) = LevelMedalUtils.splitLevelDigits(item.userLevelInfo.level)
            levelNum1?.let {
                binding.levelNum1.setImageResource(it)
                binding.levelNum1.visible()
            }
            levelNum2?.let {
                binding.levelNum2.setImageResource(it)
                binding.levelNum2.visible()
            }
            levelNum3?.let {
                binding.levelNum3.setImageResource(it)
                binding.levelNum3.visible()
            }

            // Top level: full progress bar and no further upgrade info
            if (item.userLevelInfo.level == 170) {
                // At the top level the bar gets the full 200 dp track width.
                binding.expProgress.layoutParams = binding.expProgress.layoutParams.apply {
                    width = 200.dp
                }
                binding.preLevel.text = ""
                binding.nextLevel.text = ResourceUtil.getString(R.string.level_max)
                binding.expProgressSvga.gone()
                binding.preLevel.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))

                binding.expDescription.text = ResourceUtil.getString(R.string.level_max_tips)
            } else {
                // Progress is the share of the current level's range already earned. For example,
                // preExp 100, exp 150 and nextExp 300 give 50 / 200 = 0.25.
                val progress = (item.userLevelInfo.exp - item.userLevelInfo.preExp).toFloat() /
                        (item.userLevelInfo.nextExp - item.userLevelInfo.preExp)
                binding.expProgress.layoutParams = binding.expProgress.layoutParams.apply {
                    // With 0.25 progress the bar is 50 dp wide; the minimum of 1 px keeps a
                    // zero-progress bar from collapsing to nothing.
                    width = (200.dp * progress).toInt().coerceAtLeast(1)
                }
                binding.nextLevel.text = ResourceUtil.getString(R.string.level_level_num, item.userLevelInfo.nextLevel)
                binding.expProgressSvga.visible()
                binding.preLevel.text = ResourceUtil.getString(R.string.level_level_num, item.userLevelInfo.level)

                val expDesc = buildSpannedString {
                    // This branch runs only when the level is not 170. Levels below 170 get a
                    // highlighted "exp/nextExp, " prefix, while any level above 170 gets only the
                    // upgrade text with a zero gap.
                    if(item.userLevelInfo.level < 170) {
                        val expSpan = SpannableString("${item.userLevelInfo.exp}").apply {
                            setSpanSafe(
                                ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFDC40E)),
                                start = 0,
                                end = this.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        append(expSpan)
                        append("/")
                        append("${item.userLevelInfo.nextExp}")
                        append(", ")
                    }
                    // The gap left to the next level is nextExp minus exp, so exp 150 and nextExp
                    // 300 give 150.
                    val diffExp = if(item.userLevelInfo.level < 170){
                        item.userLevelInfo.nextExp - item.userLevelInfo.exp
                    }else{
                        0L
                    }

                    append(ResourceUtil.getString(R.string.level_upgrade_desc, diffExp))
                }
                binding.expDescription.text = expDesc
            }

            // The animation asset depends on screen size and is set after both branches, even when
            // the top-level branch has hidden the animation view.
            if(DensityUtil.isSmallScreen()) {
                binding.expProgressSvga.setAsset("level_exp_progress_rlt.svga")
            } else {
                binding.expProgressSvga.setAsset("level_exp_progress.svga")
            }
        }
    }
}
