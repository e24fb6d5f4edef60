/*
 * Binds a member's contribution entry into a ranked row. Ranks 1 to 3 get their own icon and
 * background, rank 0 shows a dash, and any other rank shows its number on a color_FFFFFF
 * background. The row also shows avatar, name and score. It shows the "more" button only when the
 * viewer belongs to this family and is owner or admin, and sends "more" taps to the event
 * listener. Tapping the avatar opens the /userProfile route for that member.
 */
package com.lanlatix.weparty.family.detail.adapter

import activity.findBaseActivity
import activity.setVisibleIf
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.family.databinding.FamilyContributionBinding
import app.room.cpstar.FamilyContributionInfo
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.ProfileModule
import family.events.FamilyEventListener
import family.events.FamilyStatusProvider

class FamilyMemberViewBinder2(
    private val familyId: Long,
    private val l: FamilyStatusProvider,
    private val opL: FamilyEventListener
) : MultiTypeItemBinder<FamilyContributionInfo, BindingViewHolder<FamilyContributionBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilyContributionBinding>,
        item: FamilyContributionInfo
    ) {
        // Every branch sets the visibility of both rankTv and rankIc and the background, so a
        // recycled row keeps no top-three icon or background from an earlier bind.
        when (item.ranking) {
            0 -> {
                holder.binding.rankTv.text = "-"
                holder.binding.rankTv.isVisible = true
                holder.binding.rankIc.isVisible = false
                holder.binding.root.setBackgroundColor(ResourceUtil.getColorByRes(R.color.color_FFFFFF))
            }

            1 -> {
                holder.binding.rankTv.isVisible = false
                holder.binding.rankIc.isVisible = true
                holder.binding.rankIc.setImageResource(com.lanlatix.weparty.family.R.drawable.family_contribution_rank_1_ic)
                holder.binding.root.setBackgroundResource(com.lanlatix.weparty.family.R.drawable.family_contribution_rank_1_item_bg)
            }

            2 -> {
                holder.binding.rankTv.isVisible = false
                holder.binding.rankIc.isVisible = true
                holder.binding.rankIc.setImageResource(com.lanlatix.weparty.family.R.drawable.family_contribution_rank_2_ic)
                holder.binding.root.setBackgroundResource(com.lanlatix.weparty.family.R.drawable.family_contribution_rank_2_item_bg)
            }

            3 -> {
                holder.binding.rankTv.isVisible = false
                holder.binding.rankIc.isVisible = true
                holder.binding.rankIc.setImageResource(com.lanlatix.weparty.family.R.drawable.family_contribution_rank_3_ic)
                holder.binding.root.setBackgroundResource(com.lanlatix.weparty.family.R.drawable.family_contribution_rank_3_item_bg)
            }

            else -> {
                holder.binding.rankTv.isVisible = true
                holder.binding.rankIc.isVisible = false
                // For example, ranking 7 shows "7". Negative values also land here and are printed
                // as they are.
                holder.binding.rankTv.text = "${item.ranking}"
                holder.binding.root.setBackgroundColor(ResourceUtil.getColorByRes(R.color.color_FFFFFF))
            }
        }
        holder.binding.avatarIv.setImageUrl(item.avatar)
        holder.binding.nameTv.text = item.name
        holder.binding.scoreTv.text = "${item.score}"
        // True only when the family being shown is the current user's own family, by
        // FamilyModule's id; when false, the button is hidden for every role.
        val isMember = familyId == FamilyModule.getFamilyId()
        // Owners may act on anyone but themselves; admins only on plain members
        val iShow = isMember && when {
            // The owner check runs first, so if both owner and admin report true, the owner rule
            // applies.
            l.isIamFamilyOwner() -> {
                item.uid != ProfileModule.getCurrentUid()
            }

            // Family info is read fresh on each bind. If it is null, both checks are false and the
            // button shows on that row.
            l.isIamFamilyAdmin() -> {
                ((FamilyModule.getFamilyInfo()?.uid == item.uid)
                        || (FamilyModule.getFamilyInfo()?.adminList?.contains(item.uid) == true)).not()
            }

            else -> {
                false
            }
        }
        holder.binding.moreIc.setVisibleIf(iShow)
        // The listener is attached whether or not the button is visible, and it passes the whole
        // item to onMemberMoreClick.
        holder.binding.moreIc.setOnClickListener {
            opL.onMemberMoreClick(item)
        }
        holder.binding.avatarIv.setOnClickListener { v: View ->
            val context = v.findBaseActivity()
            // The profile opens only when the tapped view resolves to a base activity; otherwise
            // the tap does nothing.
            if (context != null) {
                // The member's uid is passed under the key extra_uid.
                Router.createRequest(context, "/userProfile")
                    .putExtra("extra_uid", item.uid)
                    .start()
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyContributionBinding> {
        val binding = FamilyContributionBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
