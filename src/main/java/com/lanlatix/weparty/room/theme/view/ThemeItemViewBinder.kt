/*
 * Renders a theme tile in a multi-type list and forwards its taps to ThemeActionListener.
 * onBindViewHolder calls ViewHolder.update, which writes the view state from ThemeInfo in a fixed
 * order: the remaining-time badge, the image, the use status, then decoration overrides and
 * finally custom-theme review overrides, so later blocks win. Each path sets the visibility of
 * every view it touches, so recycled holders never keep state from a previous item. The row tap is
 * ignored for custom themes that are under review or were rejected, while preview and delete taps
 * go to their own listener callbacks.
 */
package com.lanlatix.weparty.room.theme.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.DateUtils2 as DateUtils
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewUtils.setCompoundDrawableEndRtl
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.R
import com.lanlatix.weparty.room.R as RoomR
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.theme.data.ThemeApprovalStatus
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemeStatus
import activity.setGone as gone
import activity.setVisible as visible
import activity.setVisibleIf
import app.sentinel.isMinusOneInt
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString
import app.room.binding.RoomThemeItemBinding
import app.theme.ThemeActionListener

class ThemeItemViewBinder(
    private val themeItemListener: ThemeActionListener,
) : MultiTypeItemBinder<ThemeInfo, ThemeItemViewBinder.ViewHolder>() {

    inner class ViewHolder(
        binding: RoomThemeItemBinding
    ) : BindingViewHolder<RoomThemeItemBinding>(binding) {

        /**
         * The order matters for clUseStatus: the status block sets it, the decoration block may
         * hide it when the item is locked, and the custom block may show it again through
         * showUseButton.
         */
        fun update(themeInfo: ThemeInfo) {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = itemWidth
            }
            val remainTime = themeInfo.remainTime
            // The badge shows only for non-default themes whose remainTime is positive or passes
            // isMinusOneInt. Zero and other negative values hide the badge, the time text and the
            // top mask.
            val showTime = !themeInfo.isDefault && (remainTime > 0 || isMinusOneInt(remainTime))
            binding.ivRemainTime.setVisibleIf(showTime)
            binding.tvRemainTime.setVisibleIf(showTime)
            binding.vTopMask.setVisibleIf(showTime)

            if (showTime) {
                // Values that pass isMinusOneInt show the permanent label. Otherwise remainTime is
                // multiplied by 1000L, which makes the product a Long so large values cannot
                // overflow Int, before DateUtils.toDays. For example, 172800 is passed as
                // 172800000.
                binding.tvRemainTime.text = if (isMinusOneInt(themeInfo.remainTime)) {
                    getString(R.string.commonui_permanent)
                }else {
                    getString(RoomR.string.room_theme_days, DateUtils.toDays(themeInfo.remainTime * 1000L))
                }
            }

            // 主题图片展示
            binding.ivTheme.setForceStaticImage(true)
            // The default theme uses the bundled background, and every other theme loads
            // themeImage as a URL.
            if (themeInfo.isDefault) {
                binding.ivTheme.setActualImageResource(R.drawable.room_default_bg)
            } else {
                binding.ivTheme.setImageUrl(themeInfo.themeImage)
            }

            // 当前装扮状态
            when (themeInfo.status) {
                // status is compared with the enum's status values. Any other value falls to the
                // else branch, which shows the lock and hides both the review label and the use
                // area.
                ThemeStatus.IN_USE.status -> {
                    binding.ivLock.gone()
                    binding.tvReviewStatus.visibility = View.GONE
                    binding.clUseStatus.visibility = View.VISIBLE
                    binding.clUseStatus.setBackgroundResource(R.drawable.common_theme_using_bg)
                    setCompoundDrawableEndRtl(binding.tvUseStatus, R.drawable.common_theme_using_left_ic)
                    binding.tvUseStatus.text = getString(R.string.room_theme_using)
                    binding.tvUseStatus.setTextColor(getColorByRes(R.color.color_FFFFFF))
                }
                // showUseButton clears the compound drawable, so the in-use icon from an earlier
                // bind does not stay on a recycled holder. The white text color is set after the
                // call because showUseButton does not set it.
                ThemeStatus.NO_IN_USE.status -> {
                    binding.ivLock.gone()
                    binding.tvReviewStatus.visibility = View.GONE
                    showUseButton(binding)
                    binding.tvUseStatus.setTextColor(getColorByRes(R.color.color_FFFFFF))
                }
                else -> {
                    binding.ivLock.visible()
                    binding.tvReviewStatus.visibility = View.GONE
                    binding.clUseStatus.visibility = View.GONE
                }
            }

            // Decoration items override the status block: a locked item shows the preview icon and
            // hides the use area, and the level view always shows userLevelMin.
            if (themeInfo.isDecoration) {
                // 装饰项目：锁定时显示预览图标，未锁定时显示使用按钮
                binding.ivPreview.setVisibleIf(themeInfo.isLocked)
                binding.clUseStatus.setVisibleIf(!themeInfo.isLocked)

                // The listener is attached on every bind and captures the current item. In the
                // non-decoration branch the icon is hidden, so a stale listener cannot be tapped.
                binding.ivPreview.setContinuousClickListener {
                    themeItemListener.onThemePreviewClick(themeInfo)
                }
                binding.levelView.visible()
                binding.levelView.showLevel(themeInfo.userLevelMin)
            } else {
                binding.levelView.gone()
                binding.ivPreview.gone()
                // Non-decoration items show the use area only for the two known statuses, which
                // matches what the status block chose.
                binding.clUseStatus.setVisibleIf(
                    themeInfo.status == ThemeStatus.IN_USE.status ||
                        themeInfo.status == ThemeStatus.NO_IN_USE.status
                )
            }

            // 自定义项目，特殊处理（审核状态展示，可删除）
            if (themeInfo.isCustom) {
                // There is no else branch: other approval values keep what the earlier blocks set.
                // Both review states show the label and a use button with color_80FFFFFF text in
                // place of white.
                when (themeInfo.approvalStatus) {
                    ThemeApprovalStatus.UNDER_REVIEW.status -> {
                        binding.tvReviewStatus.visibility = View.VISIBLE
                        binding.tvReviewStatus.text = getString(R.string.common_under_review)
                        binding.tvReviewStatus.setBackgroundResource(RoomR.drawable.room_theme_under_review_bg)
                        showUseButton(binding)
                        binding.tvUseStatus.setTextColor(getColorByRes(R.color.color_80FFFFFF))
                    }
                    ThemeApprovalStatus.AUDIT_NOT_PASSED.status -> {
                        binding.tvReviewStatus.visibility = View.VISIBLE
                        binding.tvReviewStatus.text = getString(R.string.common_audit_not_passed)
                        binding.tvReviewStatus.setBackgroundResource(RoomR.drawable.room_theme_audit_not_passed_bg)
                        showUseButton(binding)
                        binding.tvUseStatus.setTextColor(getColorByRes(R.color.color_80FFFFFF))
                    }
                }
                // Delete is shown for every custom item, whatever its approval state.
                binding.ivDelete.visibility = View.VISIBLE
                binding.ivDelete.setOnClickListener {
                    themeItemListener.onDeleteThemeClick(themeInfo)
                }
            } else {
                binding.ivDelete.visibility = View.GONE
            }
        }
    }

    /**
     * Used by the NO_IN_USE branch and both review branches. It resets the background, the icon
     * and the label, but not the text color, so callers set the color afterwards.
     */
    private fun showUseButton(binding: RoomThemeItemBinding) {
        binding.clUseStatus.visibility = View.VISIBLE
        binding.clUseStatus.setBackgroundResource(R.drawable.common_theme_use_bg)
        binding.tvUseStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.tvUseStatus.text = getString(R.string.room_theme_use)
    }

    companion object {
        /**
         * Uses the same formula as ThemeAddViewBinder's width, so theme tiles and the add tile get
         * equal widths.
         */
        val itemWidth: Int = run {
            val screenWidth = DensityUtil.screenWidth()
            val margin = DensityUtil.dp(40f)
            (screenWidth - margin) / 2
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ThemeInfo) {
        holder.update(item)
        // The check runs at tap time against the bound item. Custom items for which
        // isUnderReviewOrAuditNotPassed is true swallow the tap, and all others reach
        // onThemeClick.
        holder.binding.root.setOnClickListener {
            // 自定义项目，审核未通过或者审核中，不可点击
            if (item.isCustom && item.isUnderReviewOrAuditNotPassed) {
                return@setOnClickListener
            }
            themeItemListener.onThemeClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflating with the parent and attachToRoot false gives the root layout params, which
        // update needs to set the width.
        val binding = RoomThemeItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }
}
