/*
 * Binds one couple ranking row in a multi-type list: the adapter inflates the layout in
 * onCreateViewHolder, then onBindViewHolder hands the item's rank info to ViewHolder.onBind, or
 * clears the row when that info is missing. onBind fills two avatars, two names, two live marks
 * and the score from the first two board entries, then shows either an animated SVGA ring or a
 * static heart image. A tap on either avatar passes that user's uid to the block callback given at
 * construction. Recycling stops the ring animation so a row that leaves the screen does not keep
 * playing it.
 */
package com.lanlatix.weparty.couple.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setInvisible
import activity.setVisible
import androidx.core.view.isVisible
import com.lanlatix.frame.ext.isSvgaFile
import app.util.click.setClickListener as throttleClick
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleRankItemData
import com.lanlatix.weparty.util.SizeFormatter
import couple.databinding.CoupleRankListItemBinding
import app.rank.CpRankInfo

/**
 * block receives the tapped user's uid, which is null when that entry has no userInfo.
 */
class CoupleRankListItemBinder(
    val block: (uid: Long?) -> Unit
) : MultiTypeItemBinder<CoupleRankItemData, CoupleRankListItemBinder.ViewHolder>() {

    companion object {}

    override fun onBindViewHolder(holder: ViewHolder, item: CoupleRankItemData) {
        // Items with no rank info clear the holder so nothing from a previous row remains.
        item.cpRankListItemData?.let { holder.onBind(it) } ?: clearRow(holder.mBinding)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = CoupleRankListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.stopDiamondAnim()
    }

    /**
     * Shared reset used for rows with no rank info and for rows with fewer than two board entries;
     * it leaves tvRankPosition and viewBg untouched.
     */
    private fun clearRow(binding: CoupleRankListItemBinding) {
        binding.maleAvatar.setImageUrl(null)
        binding.femaleAvatar.setImageUrl(null)
        binding.tvCoupleSweetValue.text = ""
        binding.tvCoupleNameMale.text = ""
        binding.tvCoupleNameFemale.text = ""
        binding.liveMarkMale.isVisible = false
        binding.liveMarkFemale.isVisible = false
        binding.coupleDiamond.stopAnimation()
        binding.coupleDiamond.setImageDrawable(null)
        binding.coupleDiamond.setInvisible()
        binding.coupleDiamondStatic.setInvisible()
        binding.maleAvatar.setOnClickListener(null)
        binding.femaleAvatar.setOnClickListener(null)
    }

    inner class ViewHolder(val mBinding: CoupleRankListItemBinding) : BindingViewHolder<CoupleRankListItemBinding>(mBinding) {

        fun onBind(item: CpRankInfo) {
            // The shown rank is the adapter position plus 5, so the row at position 0 displays "5"
            // and position 3 displays "8".
            binding.tvRankPosition.text = (bindingAdapterPosition + 5).toString()
            val rankUserInfos = item.boardRankInfos
            // Two entries are required because index 0 fills the male side and index 1 fills the
            // female side.
            if (rankUserInfos == null || rankUserInfos.size < 2) {
                clearRow(binding)
                return
            }

            val male = rankUserInfos[0]
            val female = rankUserInfos[1]

            binding.maleAvatar.setImageUrl(male.userInfo?.url)
            binding.femaleAvatar.setImageUrl(female.userInfo?.url)
            binding.tvCoupleSweetValue.text = SizeFormatter.formatCount(item.rankScore)

            binding.tvCoupleNameMale.setDisplayNameWithColor(male.userInfo)
            binding.tvCoupleNameFemale.setDisplayNameWithColor(female.userInfo)

            binding.viewBg.isVisible = true
            binding.liveMarkMale.isVisible = male.isInRoom()
            binding.liveMarkFemale.isVisible = female.isInRoom()

            val ringResUrl = item.ringResUrl
            // An empty URL or a non-SVGA file shows the static heart, and the animated view is
            // stopped and emptied so a reused row does not keep showing an earlier ring.
            if (ringResUrl.isNullOrEmpty() || !ringResUrl.isSvgaFile()) {
                // 不是svga文件, 做兼容处理
                binding.coupleDiamondStatic.setVisible()
                binding.coupleDiamondStatic.setImageResource(R.drawable.couple_rank_ring_heart_ic)
                binding.coupleDiamond.stopAnimation()
                binding.coupleDiamond.setImageDrawable(null)
                binding.coupleDiamond.setInvisible()
            } else {
                binding.coupleDiamondStatic.setInvisible()
                binding.coupleDiamond.setVisible()
                // The URL is set before startAnimation so the new ring is the one that plays.
                binding.coupleDiamond.setUrl(ringResUrl)
                binding.coupleDiamond.startAnimation()
            }
            // Listeners are set again on every bind, replacing those of the item this holder
            // showed before.
            binding.maleAvatar.throttleClick {
                block(male.userInfo?.uid)
            }
            binding.femaleAvatar.throttleClick {
                block(female.userInfo?.uid)
            }
        }

        fun stopDiamondAnim() {
            binding.coupleDiamond.stopAnimation()
        }
    }
}
