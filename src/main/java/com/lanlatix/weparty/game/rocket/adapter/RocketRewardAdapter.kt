/*
 * Binds reward entries into pages for a banner. Each page shows the reward's image, loaded from
 * its URL, and its count description. Page sizing is forced at creation, and binding uses only the
 * data item the base adapter passes in.
 */
package com.lanlatix.weparty.game.rocket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import app.game.binding.RocketRewardItemDetailBinding
import commonui.recycler.base.BaseBannerAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

internal class RocketRewardAdapter(entrances: MutableList<RewardDetailData>) :
    BaseBannerAdapter<RewardDetailData, BindingViewHolder<RocketRewardItemDetailBinding>>(entrances) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<RocketRewardItemDetailBinding> {
        return RocketRewardItemDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            // The inflated root is forced to match its parent in both directions, so each banner
            // page fills the banner container whatever the layout file declares.
            root.updateLayoutParams<ViewGroup.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }.let {
            // This `return` inside `let` returns straight from `onCreateViewHolder` with the new
            // holder.
            return BindingViewHolder(it)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<RocketRewardItemDetailBinding>,
        data: RewardDetailData,
        position: Int,
        realPosition: Int
    ) {
        // Only `data` is used. Both `position` and `realPosition` are ignored, so the base adapter
        // must already have resolved the correct item.
        holder.binding.rewardIcon.setImageURI(data.rewardResourceUrl.toUri(), true)
        holder.binding.rewardText.text = data.getCountDesc()
    }

}
