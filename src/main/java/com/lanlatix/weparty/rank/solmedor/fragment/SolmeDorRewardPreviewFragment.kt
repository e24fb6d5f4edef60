/*
 * Shows a preview of a single reward that is passed in as a Parcelable argument. newInstance
 * stores the reward in the arguments bundle, and initViews reads it back. It displays either an
 * animated view or a static network image, depending on whether a dynamic resource URL is present.
 * It then fills the description with a string chosen by the reward's resource type.
 */
package com.lanlatix.weparty.rank.solmedor.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanlatix.weparty.rank.databinding.FragmentSolmeDorRewardPreviewBinding
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.rank.R

class SolmeDorRewardPreviewFragment : BaseFragment(R.layout.fragment_wealth_honor_reward_preview) {

    /**
     * Re-reads the arguments on every access. It throws if the fragment has no arguments or no
     * reward under EXTRA_REWARD, so instances must come from newInstance.
     */
    private val reward: RewardDetailData get() = requireArguments().getParcelable<RewardDetailData>(EXTRA_REWARD)!!

    private val binding: FragmentSolmeDorRewardPreviewBinding by viewBinding(FragmentSolmeDorRewardPreviewBinding::bind)

    companion object {
        private const val EXTRA_REWARD = "extra_reward"

        // Keeping the reward in the arguments bundle lets it be restored when the system recreates
        // the fragment.
        fun newInstance(reward: RewardDetailData): Fragment = SolmeDorRewardPreviewFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_REWARD, reward) }
        }
    }

    override fun initViews() {
        super.initViews()
        // Exactly one of the two views ends up visible. An empty dynamicResourceUrl shows the
        // static image from rewardResourceUrl, and any other value shows the animation and ignores
        // rewardResourceUrl.
        if (reward.dynamicResourceUrl.isEmpty()) {
            binding.wavReward.setGone();
            binding.nivReward.setVisible()
            binding.nivReward.setImageUrl(reward.rewardResourceUrl)
        } else {
            binding.wavReward.setVisible()
            binding.nivReward.setGone()
            binding.wavReward.loadUrl(reward.dynamicResourceUrl)
        }
        binding.rewardDesc.text = getRewardDesc(reward.rewardResourceType)
    }

    /**
     * Maps a resource type to a localized description, returning on the first matching branch. Six
     * types are recognised, and any other type falls through to an empty string, which leaves the
     * description blank.
     */
    private fun getRewardDesc(type: Int): String {
        when (type) {
            ProductTypeConstant.AvatarFrame.type -> {
               return ResourceUtil.getString(R.string.wealth_honor_reward_avatar_frame_desc)
            }

            ProductTypeConstant.PROFILE_HOME_DYNAMIC.type -> {
                return ResourceUtil.getString(R.string.wealth_honor_reward_home_theme_desc)
            }

            ProductTypeConstant.ROOM_INFORMATION_CARD.type -> {
                return ResourceUtil.getString(R.string.wealth_honor_reward_profile_card_desc)
            }

            ProductTypeConstant.HALL_OF_FAME_TAG.type -> {
                return ResourceUtil.getString(R.string.wealth_honor_reward_nameplate_desc)
            }


            ProductTypeConstant.SIGNATURE.type -> {
                return ResourceUtil.getString(R.string.wealth_honor_reward_signature_desc)
            }

            ProductTypeConstant.CHAT_BUBBLE.type -> {
                return ResourceUtil.getString(R.string.wealth_honor_reward_chat_bubble_desc)
            }
        }
        return ""
    }

}
