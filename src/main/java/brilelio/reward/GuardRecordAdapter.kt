/*
 * Binds guard-record rows in a multi-type list, turning each GuardRecordItem into one of three
 * layouts chosen by its numeric status: guard success, robbed, or rob success. onCreateViewHolder
 * only inflates the row binding, and onBindViewHolder does the rest. It sets the type badge first.
 * Then, for each status, it sets the card background and aspect ratio, a gradient-tinted result
 * title, the treasure icon from the BrileLio manager, and the reward and user sections. Avatar
 * taps go to the OnAvatarClickListener given to the constructor, carrying the record's user id.
 */
package brilelio.reward

import activity.applyVerticalGradient
import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.brilelio.R
import com.lanlatix.weparty.brilelio.manager.getBrileLioManager
import com.lanlatix.weparty.brilelio.data.BrileLioStatus
import brilelio.databinding.HistoryItemBinding
import brilelio.util.getBackgroundRes
import treasuredata.GuardRecordItem

/**
 * One instance serves every row of this item type and holds no per-row state, so everything a row
 * shows must be written during bind.
 */
class GuardRecordAdapter(private val clickListener: OnAvatarClickListener) : MultiTypeItemBinder<GuardRecordItem, BindingViewHolder<HistoryItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<HistoryItemBinding> {
        // The binding is inflated against the parent without attaching it, so the root gets the
        // parent's layout params while the list decides when to add it.
        return BindingViewHolder(HistoryItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<HistoryItemBinding>, item: GuardRecordItem) {
        // The badge is handled before the status switch and applies to any status: a null or empty
        // name hides it, otherwise its background follows treasureType.
        if (!item.treasureTypeName.isNullOrEmpty()) {
            holder.binding.treasureTypeText.setVisible()
            holder.binding.treasureTypeText.setBackgroundResource(item.treasureType.getBackgroundRes())
            holder.binding.treasureTypeText.text = item.treasureTypeName
        } else {
            holder.binding.treasureTypeText.setGone()
        }
        // The raw status code is matched against three BrileLioStatus codes. Any other value
        // matches no branch, so apart from the badge no view is touched and the row keeps whatever
        // the holder last showed. Each branch sets robIcon, rewardLayout, userLayout and
        // avatarView visibility itself because holders are reused across statuses.
        when (item.status) {
            BrileLioStatus.GUARD_SUCCESS.status -> {
                holder.binding.contentLayout.setBackgroundResource(R.drawable.guard_treasure_guard_success_bg)
                holder.binding.contentLayout.apply {
                    // The cast requires contentLayout to sit in a ConstraintLayout; assigning
                    // layoutParams back makes the view request a new layout so the ratio change
                    // takes effect.
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    // The width:height ratio 366:482 gives the taller card: a card 366 px wide is
                    // 482 px high, against 411 px under the robbed card's 366:411.
                    lp.dimensionRatio = "366:482"
                    layoutParams = lp
                }
                // This places the result title 12% down its parent; the shorter robbed card uses
                // 15%.
                holder.binding.resultTopGuideline.setGuidelinePercent(0.12f)
                holder.binding.guardResultText.text = ResourceUtil.getString(R.string.guard_success)
                // There are three colours at stops 0, 0.5 and 1: the top half blends from the
                // light colour into the second, and since the last two are equal the lower half is
                // solid.
                holder.binding.guardResultText.applyVerticalGradient(
                    listOf(
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF3C2),
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFCC00),
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFCC00),
                    ),
                    listOf(0f, 0.5f, 1f)
                )
                // The icon URL comes from the level info for treasureType, picked by the record's
                // status; an unmapped status code falls back to UN_START, and missing level info
                // passes null.
                holder.binding.treasureIcon.setImageUrl(
                    getBrileLioManager().getGuardLevelInfo(
                        item.treasureType
                    )?.getUrlByStatus(BrileLioStatus.getStatusBy(item.status) ?: BrileLioStatus.UN_START)
                )
                holder.binding.robIcon.setGone()
                holder.binding.rewardLayout.setVisible()
                // Only the first entry of rewardList is shown; an empty list leaves rewardDetail
                // null.
                val rewardDetail = item.rewardList.firstOrNull()
                // Expired-type rewards show their own image and count text; every other case,
                // including no reward, shows the coin drawable with the reward name, or empty text
                // when there is none.
                if (rewardDetail != null && rewardDetail.isExpiredReward()) {
                    holder.binding.rewardIcon.setImageUrl(rewardDetail.rewardResourceUrl)
                    holder.binding.rewardText.text = rewardDetail.getCountDesc()
                } else {
                    holder.binding.rewardIcon.setActualImageResource(com.lanlatix.weparty.R.drawable.common_coin_32_ic)
                    holder.binding.rewardText.text = rewardDetail?.getRewardName() ?: ""
                }
                holder.binding.userLayout.setVisible()
                holder.binding.avatarView.setVisible()
                holder.binding.avatarView.setImageUrl(item.userInfo?.url)
                // The lambda captures this item's userId; rebinding replaces the listener, so a
                // recycled row reports its current record.
                holder.binding.avatarView.setOnClickListener {
                    clickListener.clickAvatar(item.userId)
                }
                holder.binding.nameText.text = item.userInfo?.name
                holder.binding.descText.text = ResourceUtil.getString(R.string.guard_treasure_record_guard_success_partner)
                holder.binding.timeText.text = DateUtils2.formatDateMinute(item.createTime)
            }
            // In the robbed branch, the card gets the failure background and orange gradient, the
            // rob icon shows, the reward section hides, and the robber fills the user section.
            BrileLioStatus.ROB.status -> {
                holder.binding.contentLayout.setBackgroundResource(R.drawable.guard_treasure_guard_fail_bg)
                holder.binding.contentLayout.apply {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.dimensionRatio = "366:411"
                    layoutParams = lp
                }
                holder.binding.resultTopGuideline.setGuidelinePercent(0.15f)
                holder.binding.guardResultText.text = ResourceUtil.getString(R.string.guard_fail)
                holder.binding.guardResultText.applyVerticalGradient(
                    listOf(
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFBBFA6),
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFEF6E11),
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFEF6E11),
                    ),
                    listOf(0f, 0.5f, 1f)
                )
                holder.binding.treasureIcon.setImageUrl(
                    getBrileLioManager().getGuardLevelInfo(
                        item.treasureType
                    )?.getUrlByStatus(BrileLioStatus.getStatusBy(item.status) ?: BrileLioStatus.UN_START)
                )
                holder.binding.robIcon.setVisible()
                holder.binding.rewardLayout.setGone()
                holder.binding.userLayout.setVisible()
                holder.binding.avatarView.setVisible()
                holder.binding.avatarView.setImageUrl(item.userInfo?.url)
                holder.binding.avatarView.setOnClickListener {
                    clickListener.clickAvatar(item.userId)
                }
                holder.binding.nameText.text = item.userInfo?.name
                holder.binding.descText.text = ResourceUtil.getString(R.string.guard_treasure_record_guard_fail_robber)
                holder.binding.timeText.text = DateUtils2.formatDateMinute(item.createTime)
            }
            // Rob success reuses the success card's background, ratio, guideline and gradient, but
            // hides both the rob icon and the reward section.
            BrileLioStatus.ROB_SUCCESS.status -> {
                holder.binding.contentLayout.setBackgroundResource(R.drawable.guard_treasure_guard_success_bg)
                holder.binding.contentLayout.apply {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.dimensionRatio = "366:482"
                    layoutParams = lp
                }
                holder.binding.resultTopGuideline.setGuidelinePercent(0.12f)
                holder.binding.guardResultText.text = ResourceUtil.getString(R.string.rob_success)
                holder.binding.guardResultText.applyVerticalGradient(
                    listOf(
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF3C2),
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFCC00),
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFCC00),
                    ),
                    listOf(0f, 0.5f, 1f)
                )
                holder.binding.treasureIcon.setImageUrl(
                    getBrileLioManager().getGuardLevelInfo(
                        item.treasureType
                    )?.getUrlByStatus(BrileLioStatus.getStatusBy(item.status) ?: BrileLioStatus.UN_START)
                )
                holder.binding.robIcon.setGone()
                holder.binding.rewardLayout.setGone()
                holder.binding.userLayout.setVisible()
                // No avatar is shown here, so no click listener is set; the name is put into a
                // formatted string instead, which gets an empty name when userInfo is null.
                holder.binding.avatarView.setGone()
                holder.binding.nameText.text = ResourceUtil.getString(R.string.guard_treasure_record_rob_success_club, item.userInfo?.name ?: "")
                holder.binding.descText.text = ResourceUtil.getString(R.string.guard_treasure_record_rob_success)
                holder.binding.timeText.text = DateUtils2.formatDateMinute(item.createTime)
            }
        }
    }

}
