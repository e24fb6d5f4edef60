/*
 * Binds each award tab item into a tab row whose title text comes from RalraLiaAwardRank.labelOf
 * on the item's tabRank. A tap on the row passes the bound item to the listener given at
 * construction. The adapter keeps no selection state of its own: the item's selected flag alone
 * decides the look, so whoever handles the click must update the items and rebind them for the
 * style to change.
 */
package com.lanlatix.weparty.game.ralralia.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.game.ralralia.data.RalraLiaAwardRank
import app.game.binding.RalraLiaTabBinding
import ralralia.RalraLiaAwardTabData as RalraLiaAwardTab
import app.util.resource.ResourceUtil.getColorByRes

class AwardRankAdapter(private val listener: AwardRankClickListener): MultiTypeItemBinder<RalraLiaAwardTab, BindingViewHolder<RalraLiaTabBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RalraLiaTabBinding>, item: RalraLiaAwardTab) {
        holder.binding.root.setOnClickListener { listener.onRankClick(item) }
        holder.binding.tabTitle.text = RalraLiaAwardRank.labelOf(item.tabRank)
        // Typeface, gradient and text color are set in both branches because holders are recycled,
        // and a row last bound as selected would otherwise keep its bold, gradient look.
        if (item.selected) {
            holder.binding.tabTitle.typeface = Typeface.DEFAULT_BOLD
            // The two colors pair with the two positions by index, so the gradient runs from white
            // at 0 to the second color at 1.
            holder.binding.tabTitle.setGradientColors(
                listOf(getColorByRes(R.color.white), getColorByRes(R.color.color_FFFFF500)),
                listOf(0f, 1f)
            )
            holder.binding.tabTitle.setTextColor(getColorByRes(R.color.white))
        } else {
            holder.binding.tabTitle.typeface = Typeface.DEFAULT
            // Empty color and position lists take the place of the two-stop gradient used in the
            // selected state.
            holder.binding.tabTitle.setGradientColors(emptyList(), emptyList())
            holder.binding.tabTitle.setTextColor(getColorByRes(R.color.color_7FFFFFFF))
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RalraLiaTabBinding> {
        val binding = RalraLiaTabBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
