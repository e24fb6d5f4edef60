/*
 * Binds a ranked user's row: the rank number, an optional national flag, the nickname, the avatar
 * and a level label built from the item's level and star count. The adapter creates an inner
 * NormalRankViewHolder per row so the holder can reach the activity and the showNationalFlag
 * switch. onBindViewHolder hands each item to the holder's bind, which records the item for the
 * avatar click.
 */
package com.lanlatix.weparty.rank.ranklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import app.rank.binding.GameRankItemBinding

class NormalRankAdapter(
    private val activity: FragmentActivity,
    private val showNationalFlag: Boolean
) : MultiTypeItemBinder<RankListItemData, NormalRankAdapter.NormalRankViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): NormalRankViewHolder {
        val binding = GameRankItemBinding.inflate(inflater, parent, false)
        return NormalRankViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NormalRankViewHolder, item: RankListItemData) {
        holder.bind(item)
    }

    inner class NormalRankViewHolder(binding: GameRankItemBinding) : BindingViewHolder<GameRankItemBinding>(binding) {
        /**
         * Set by bind and read by the click listener, so a recycled holder acts on the row it
         * currently shows; null until the first bind.
         */
        private var item: RankListItemData? = null

        init {
            // Registered once per holder; a row with a roomId opens that room with the rank-list
            // join source, and otherwise opens the user's profile by uid.
            binding.avatar.setOnClickListener {
                val item = item ?: return@setOnClickListener
                val roomId = item.roomId
                if (roomId != null) {
                    Router.route(activity, "/room").putExtra(
                        "extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.RANK_LIST.from)
                    ).start()
                } else {
                    Router.route(activity, "/userProfile").putLongExtra(
                        "extra_uid", item.uid
                    ).start()
                }
            }
        }

        fun bind(item: RankListItemData) {
            this.item = item
            binding.rank.text = "${item.userRank}"

            if (showNationalFlag) {
                val userInfo = item.userInfo
                // The flag is shown only when showNationalFlag is true and userInfo.flag is
                // neither null nor empty; every other case hides it, so a recycled row does not
                // keep an old flag.
                if (userInfo?.flag.isNullOrEmpty()) {
                    binding.nationalFlag.visibility = View.GONE
                } else {
                    binding.nationalFlag.visibility = View.VISIBLE
                    binding.nationalFlag.setImageUrl(userInfo?.flag)
                }
            } else {
                binding.nationalFlag.visibility = View.GONE
            }

            // With null userInfo, the nickname and avatar are cleared, so nothing from the previous
            // bind of this holder is shown; the avatar still opens the row's room or profile.
            binding.nickname.setDisplayNameWithColor(item.userInfo)
            binding.avatar.setImageUrl(item.userInfo?.url)
            binding.gameLabel.setLevel(item.level, item.starNum)
        }
    }
}
