/*
 * Binds rank list rows from `RankItem`. Each row shows the user's avatar, name and flag, `rank` as
 * the score text, and the list position as a two-digit place number. Tapping the avatar passes the
 * row's room id to the callback.
 */
package com.lanlatix.weparty.game.rocket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.game.binding.RocketKingItemBinding
import app.rocket.RankItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import rocket.ui.RoomIdCallback

internal class RocketRankAdapter(
    private val listener: RoomIdCallback
) : MultiTypeItemBinder<RankItem, RocketRankAdapter.RankViewHolder>() {

    override fun onBindViewHolder(holder: RankViewHolder, item: RankItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RankViewHolder {
        return RankViewHolder(RocketKingItemBinding.inflate(inflater, parent, false))
    }

    inner class RankViewHolder(binding: RocketKingItemBinding) : BindingViewHolder<RocketKingItemBinding>(binding) {

        fun bind(data: RankItem) {
            binding.ivAvatar.setImageUrl(data.userInfo.url)
            binding.tvName.text = data.userInfo.name
            // The value text comes from `rank`. The place number below comes from `position`.
            binding.tvTopValue.text = data.rank.toString()
            binding.ivFlag.setImageUrl(data.flagUrl)
            // Places below ten are zero-padded, so 3 shows as "03" and 12 shows as "12".
            binding.tvRank.text = if (data.position < 10) {
                "0${data.position}"
            } else {
                data.position.toString()
            }
            // Only the avatar is clickable. The whole row is not.
            binding.ivAvatar.setOnClickListener {
                listener.onRoomIdReceived(data.roomId)
            }
        }
    }
}
