/*
 * Binds ranking rows of room members in a multi-type list, showing rank, score, avatar, name and
 * member level. Each holder registers its click handlers once, and they read the bound item and
 * the adapter's listener only when clicked, so setListener may be called after holders exist. The
 * visibility of the score area is fixed per holder at creation from timeTabIndex.
 */
package com.lanlatix.weparty.rank.roommember.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.rank.binding.RoomMemberContribRankItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.constant.TimeTabIndex
import solmedor.callback.SolmeDorMemberCallback

class RankMemberAdapter(
    private val timeTabIndex: TimeTabIndex,
) : MultiTypeItemBinder<RankListItemData, RankMemberAdapter.RankMemberAdapterHolder>() {
    private var listener: SolmeDorMemberCallback? = null

    override fun onBindViewHolder(holder: RankMemberAdapterHolder, item: RankListItemData) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): RankMemberAdapterHolder {
        return RankMemberAdapterHolder(
            RoomMemberContribRankItemBinding.inflate(inflater, parent, false),
        ).apply {
            // The score block is hidden for the TOTAL tab and shown for every other tab.
            binding.layoutExp.root.isVisible = timeTabIndex != TimeTabIndex.TOTAL
        }
    }

    fun setListener(listener: SolmeDorMemberCallback): RankMemberAdapter {
        this.listener = listener
        return this
    }

    /**
     * Inner so the click handlers and bindUser can reach the adapter's listener field.
     */
    inner class RankMemberAdapterHolder(
        binding: RoomMemberContribRankItemBinding,
    ) : BindingViewHolder<RoomMemberContribRankItemBinding>(binding) {
        private var item: RankListItemData? = null

        init {
            binding.ivAvatar.setOnClickListener {
                item?.uid?.let { listener?.goUserProfile(it) }
            }
            binding.ivGift.setOnClickListener {
                item?.uid?.let { listener?.onGiftClicked(it) }
            }
        }

        /**
         * A null user resets the avatar, name and level, so a recycled row keeps nothing from its
         * previous user; the level info comes from the listener and is null while none is set.
         */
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

        fun bind(item: RankListItemData) {
            // Stored for the click handlers, which read its uid.
            this.item = item
            binding.tvRank.text = item.userRank.toString()
            binding.layoutExp.tvExp.text = item.rankScore.toString()
            bindUser(item.userInfo)
        }
    }
}
