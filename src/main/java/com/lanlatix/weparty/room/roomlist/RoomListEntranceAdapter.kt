/*
 * Binds the rank entrance row of the room list. When RankModule reports rank state 1, only the
 * single clRank entry shows and its tap sends null. Otherwise the region layout shows, RANK
 * entries fill three rolling avatar views, and the count of MIC_GRAB entries decides which of the
 * party, star and gift entries stay visible. Taps reach the listener with rank index 0, 1 or 2, or
 * through onEldeViaClick. Recycling stops the avatar rolling, and detaching updates it.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.room.binding.RoomListRankItemBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.rank.RankModule

internal class RoomListEntranceAdapter(private val rankClickListener: RoomEntryClickListener) :
    MultiTypeItemBinder<RoomListEntrancesData, BindingViewHolder<RoomListRankItemBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<RoomListRankItemBinding>,
        item: RoomListEntrancesData
    ) {
        // Each branch sets the visibility of both containers, since a holder bound in one state
        // may be reused in the other.
        if (RankModule.getRankState() == 1) {
            holder.binding.clRank.setVisible()
            holder.binding.clRankForRegion.setGone()
            holder.binding.clRank.setOnClickListener {
                rankClickListener.onRankEntryClick(null)
            }
        } else {
            holder.binding.clRank.setGone()
            holder.binding.clRankForRegion.setVisible()
            var eldeViaCount = 0
            var isNewMic = false
            // If several RANK entries are present, each one overwrites the three avatar views, so
            // the last one wins. A null roomListRankData passes null user lists.
            for (itemData in item.entrances) {
                when (itemData.roomListEntrance) {
                    RoomListEntrance.RANK -> {
                        // Party, gift and star use rank indexes 0, 1 and 2, both here and in the
                        // click listeners below.
                        holder.binding.vRankGift.setDefaultAvatarResource(
                            RankModule.getRankCount(
                                1
                            )
                        )
                        holder.binding.vRankGift.setUserInfos(itemData.roomListRankData?.giftUsers, true)
                        holder.binding.vRankStar.setDefaultAvatarResource(
                            RankModule.getRankCount(
                                2
                            )
                        )
                        holder.binding.vRankStar.setUserInfos(itemData.roomListRankData?.starUsers, true)
                        holder.binding.vRankParty.setDefaultAvatarResource(
                            RankModule.getRankCount(
                                0
                            )
                        )
                        holder.binding.vRankParty.setUserInfos(itemData.roomListRankData?.partyUsers, true)
                    }

                    RoomListEntrance.MIC_GRAB -> {
                        eldeViaCount++
                        isNewMic = true
                    }

                    else -> {}
                }
            }
            // Each MIC_GRAB entry hides one more entry, starting from the party end: one hides
            // party, and two hide party and star. Three or more match no case and leave whatever
            // visibility an earlier bind set.
            when (eldeViaCount) {
                0 -> {
                    holder.binding.clParty.setVisible()
                    holder.binding.clStar.setVisible()
                    holder.binding.clGift.setVisible()
                }

                1 -> {
                    holder.binding.clParty.setGone()
                    holder.binding.clStar.setVisible()
                    holder.binding.clGift.setVisible()
                }

                2 -> {
                    holder.binding.clParty.setGone()
                    holder.binding.clStar.setGone()
                    holder.binding.clGift.setVisible()
                }

                else -> {}
            }
            // Always equal to eldeViaCount > 0.
            if (isNewMic) {
                holder.binding.clEldeViaEntrance.setVisible()
            } else {
                holder.binding.clEldeViaEntrance.setGone()
            }
            // Listeners are reassigned on every bind, replacing those set for the previous item.
            holder.binding.clGift.setOnClickListener {
                rankClickListener.onRankEntryClick(1)
            }
            holder.binding.clStar.setOnClickListener {
                rankClickListener.onRankEntryClick(2)
            }
            holder.binding.clParty.setOnClickListener {
                rankClickListener.onRankEntryClick(0)
            }
            holder.binding.clEldeViaEntrance.setOnClickListener {
                rankClickListener.onEldeViaClick()
            }

        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomListRankItemBinding> {
        return BindingViewHolder(RoomListRankItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Stops the avatar rolling when the holder goes back to the pool.
     */
    override fun onViewRecycled(holder: BindingViewHolder<RoomListRankItemBinding>) {
        super.onViewRecycled(holder)
        holder.binding.vRankGift.stopRolling()
        holder.binding.vRankStar.stopRolling()
        holder.binding.vRankParty.stopRolling()
    }

    /**
     * Detaching only asks each view to update its roll state instead of stopping it.
     */
    override fun onViewDetachedFromWindow(holder: BindingViewHolder<RoomListRankItemBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.vRankGift.updateRollState()
        holder.binding.vRankStar.updateRollState()
        holder.binding.vRankParty.updateRollState()
    }
}
