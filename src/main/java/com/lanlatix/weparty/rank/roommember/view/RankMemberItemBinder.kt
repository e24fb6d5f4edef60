/*
 * Fills one ranking row from an already inflated binding, outside any list adapter, with the same
 * avatar, name and level logic as the list rows. Unlike those rows, it gives the row its own
 * background and keeps the gift button hidden. It also accepts null data, showing a no-ranking
 * text and hiding the score.
 */
package com.lanlatix.weparty.rank.roommember.view

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.rank.binding.RoomMemberContribRankItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.constant.TimeTabIndex
import solmedor.callback.SolmeDorMemberCallback

class RankMemberItemBinder(
    private val binding: RoomMemberContribRankItemBinding,
    timeTabIndex: TimeTabIndex,
) {
    var itemData: RankListItemData? = null
    private var listener: SolmeDorMemberCallback? = null

    init {
        binding.root.setBackgroundResource(R.drawable.room_member_contrib_rank_item_bg)
        binding.layoutExp.root.isVisible = timeTabIndex != TimeTabIndex.TOTAL
        // 隐藏送礼按钮
        binding.ivGift.isInvisible = true
        // The listener is read at click time, so setListener may come after construction.
        binding.ivAvatar.setOnClickListener {
            itemData?.uid?.let { listener?.goUserProfile(it) }
        }
    }

    private fun bindUser(info: UserInfo?) {
        if (info == null) {
            binding.ivAvatar.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            binding.tvName.setName("")
            binding.vMemberLevel.setRoomMemberInfo(null)
            return
        }
        binding.ivAvatar.setImageUrl(info.url)
        binding.tvName.setDisplayNameWithColor(info)
        binding.vMemberLevel.setRoomMemberInfo(listener?.getUserRoomMemberInfo(info.uid))
    }

    fun bind(data: RankListItemData?) {
        itemData = data
        bindUser(data?.userInfo)
        // Missing data, or a rank of 0 or less, shows the no-ranking string instead of a number.
        val rank = data?.userRank ?: 0
        binding.tvRank.text =
            if (rank > 0) rank.toString() else ResourceUtil.getString(R.string.rank_no_ranking)
        val score = data?.rankScore ?: 0L
        // A score of 0 or less hides the score text, though its text is still set; with null data
        // the score is 0.
        val next = score > 0
        binding.layoutExp.tvExp.isVisible = next
        binding.layoutExp.tvExp.text = score.toString()
    }

    fun setListener(listener: SolmeDorMemberCallback): RankMemberItemBinder {
        this.listener = listener
        return this
    }
}
