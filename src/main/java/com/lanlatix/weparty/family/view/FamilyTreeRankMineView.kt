/*
 * Fills the "my family" row of the weekly family rank list from a RankPageData. bindMineRank first
 * picks between the empty placeholder and the rank row. For ranks 1 to 3 it then shows a medal
 * image with matching borders; other ranks get a capped rank number. It then binds up to three
 * member avatars, all using the border picked for the rank.
 */
package com.lanlatix.weparty.family.view

import viewext.hide
import viewext.show

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanlatix.weparty.family.R

import numberext.isNullOrZero

import rankdata.RankPageData

import rankbinding.FamilyRankMineBinding

class FamilyTreeRankMineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout at construction, so every view below exists before
     * bindMineRank is called.
     */
    val binding = FamilyRankMineBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindMineRank(familyWeeklyRank: RankPageData) {
        // A null group and a group id of 0 are treated alike, so the empty placeholder replaces
        // the rank row.
        if (familyWeeklyRank.group?.id.isNullOrZero()) {
            binding.clFamilyRankMeEmpty.show()
            binding.clRankItemBg.hide()
        } else {
            binding.clFamilyRankMeEmpty.hide()
            binding.clRankItemBg.show()
        }
        val data = familyWeeklyRank.group
        // Set before the null check below, so it applies even when there is no group.
        binding.tvGroupName.isSelected = true
        // With no group, the remaining fields keep whatever an earlier call bound.
        data ?: return
        // Always written, but ranks 1 to 3 hide this text and other ranks overwrite it below.
        binding.tvFamilyRankNo.text = data.rank.toString()
        binding.ivGroupFamily.setImageUrl(data.avatarUrl)
        binding.tvGroupName.text = data.groupName
        binding.tvMemberCount.text = data.memberCount.toString()
        // Defaults to the rank-3 avatar border, which ranks outside 1 to 3 also keep.
        var avatarBoard = R.drawable.bg_family_rank_avatar_border_3

        // The top three ranks use a medal image, all others show the rank number
        when (data.rank) {
            1 -> {
                binding.ivRankBg.setBackgroundResource(R.drawable.bg_family_rank_group_avatar_border_1)
                avatarBoard = R.drawable.bg_family_rank_avatar_border_1
                binding.ivFamilyRankNo.show()
                binding.ivFamilyRankNo.setImageResource(R.drawable.family_tree_rank_no_1_ic)
                binding.tvFamilyRankNo.hide()
            }
            2 -> {
                binding.ivRankBg.setBackgroundResource(R.drawable.bg_family_rank_group_avatar_border_2)
                avatarBoard = R.drawable.bg_family_rank_avatar_border_2
                binding.ivFamilyRankNo.show()
                binding.ivFamilyRankNo.setImageResource(R.drawable.family_tree_rank_no_2_ic)
                binding.tvFamilyRankNo.hide()
            }
            3 -> {
                binding.ivRankBg.setBackgroundResource(R.drawable.bg_family_rank_group_avatar_border_3)
                avatarBoard = R.drawable.bg_family_rank_avatar_border_3
                binding.ivFamilyRankNo.show()
                binding.ivFamilyRankNo.setImageResource(R.drawable.family_tree_rank_no_3_ic)
                binding.tvFamilyRankNo.hide()
            }
            else -> {
                binding.ivRankBg.setBackgroundResource(R.drawable.bg_family_rank_group_avatar_border_3)
                binding.ivFamilyRankNo.hide()
                binding.tvFamilyRankNo.show()
                // Rank 0 or above 99 shows "99+": rank 150 gives "99+", rank 42 gives "42".
                binding.tvFamilyRankNo.text = if (data.rank > 99 || data.rank == 0) "99+" else data.rank.toString()
            }
        }
        familyWeeklyRank.group?.let {
            // Avatars are bound only when the group has a positive rank, so rank 0 leaves them as
            // they were.
            if (it.rank > 0) {
                it.members?.forEachIndexed { index, member ->
                    when (index) {
                        0 -> {
                            binding.ivAvatar1.hide()
                            binding.ivAvatar1.bindAvatar(avatarBoard, member.url, member.uid)
                        }
                        1 -> {
                            binding.ivAvatar2.hide()
                            binding.ivAvatar2.bindAvatar(avatarBoard, member.url, member.uid)
                        }
                        else -> {
                            binding.ivAvatar3.hide()
                            binding.ivAvatar3.bindAvatar(avatarBoard, member.url, member.uid)
                        }
                    }
                }
            }
        }
    }
}
