/*
 * Renders one season star entry, a BriroNixTextKt item, inside the horizontal star list. Its
 * label, background and click target are chosen by score type. onBindViewHolder maps
 * item.scoreType through FamilySeasonScoreType.fromValue. Each of the three known types shows the
 * row and, on a debounced click, sends the matching H5FamilyRankingPageTab position to the
 * FamilyEventListener. Any other result hides the row entirely.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.family.databinding.ItemFamilySeasonStarBinding
import app.room.cpstar.CpStar as BriroNixTextKt
import app.util.resource.ResourceUtil
import app.util.click.setClickListener as setDebounceClick
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.data.FamilySeasonScoreType
import family.events.FamilyEventListener

class FamilySeasonStarViewBinder(
    private val listener: FamilyEventListener
) : MultiTypeItemBinder<BriroNixTextKt, BindingViewHolder<ItemFamilySeasonStarBinding>>() {

    /**
     * onFamilyRankingClick receives tabPos, not the ordinal. Reordering the entries keeps the
     * positions that are sent as long as each tabPos stays the same.
     */
    enum class H5FamilyRankingPageTab(val tabPos: Int) {
        SEND_GIFT(0),
        RECEIVE_GIFT(1),
        ROOM(2)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilySeasonStarBinding>, item: BriroNixTextKt) {
        holder.binding.apply {
            avatar.setImageUrl(item.avatarUrl)
            name.text = item.name
            // INVISIBLE keeps the crown's space, unlike GONE, so the name and avatar don't shift.
            // A score of 0 or below hides it.
            starCrown.visibility = if (item.score > 0) View.VISIBLE else View.INVISIBLE
            val scoreType = FamilySeasonScoreType.fromValue(item.scoreType)
            when (scoreType) {
                FamilySeasonScoreType.SEND_GIFT -> {
                    // setVisible is needed in every known branch because a recycled holder may
                    // have been hidden by the else branch for an earlier item. Without it, a valid
                    // star could stay invisible.
                    root.setVisible()
                    rank.text = ResourceUtil.getString(R.string.family_detail_season_gift_giving)
                    root.setBackgroundResource(R.drawable.family_star_send_gift_bg)
                    root.setDebounceClick {
                        listener.onFamilyRankingClick(H5FamilyRankingPageTab.SEND_GIFT.tabPos)
                    }
                }
                FamilySeasonScoreType.RECEIVE_GIFT -> {
                    root.setVisible()
                    rank.text = ResourceUtil.getString(R.string.family_detail_season_receive_gift)
                    root.setBackgroundResource(R.drawable.family_star_received_gift_bg)
                    root.setDebounceClick {
                        listener.onFamilyRankingClick(H5FamilyRankingPageTab.RECEIVE_GIFT.tabPos)
                    }
                }
                FamilySeasonScoreType.ROOM -> {
                    root.setVisible()
                    rank.text = ResourceUtil.getString(R.string.family_detail_season_room)
                    root.setBackgroundResource(R.drawable.family_season_star_room_bg)
                    root.setDebounceClick {
                        listener.onFamilyRankingClick(H5FamilyRankingPageTab.ROOM.tabPos)
                    }
                }
                else -> {
                    // This covers any fromValue result other than the three handled types. The row
                    // collapses, but the background and click listener from an earlier bind are
                    // left in place on the hidden view.
                    root.setGone()
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFamilySeasonStarBinding> {
        val binding = ItemFamilySeasonStarBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
