/*
 * Binds the rocket level tabs. Each holder shows the small rocket icon for its level, a localized
 * level name, and a selected or unselected style. Tapping a tab that is not selected reports its
 * level to the listener. The adapter never changes `selected` itself, so the highlight moves only
 * when new item data is bound.
 */
package com.lanlatix.weparty.game.rocket.adapter

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.game.binding.LevelRocketTabBinding
import app.rocket.data2.LevelRocketTabData
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import rocket.ui.RocketLevelListener
import rocket.util.getSmallRocketIcon

internal class RocketLevelAdapter(
    private val listener: RocketLevelListener
) : MultiTypeItemBinder<LevelRocketTabData, RocketLevelAdapter.LevelViewHolder>() {

    override fun onBindViewHolder(holder: LevelViewHolder, item: LevelRocketTabData) {
        holder.bindLevel(item)
        // The click listener is set again on every bind, so it always captures the item currently
        // shown by this recycled holder.
        holder.binding.root.setOnClickListener {
            // A tap on the tab that is already selected is ignored, so the listener only hears
            // about real level changes.
            if (item.selected) {
                return@setOnClickListener
            }
            listener.onLevelRocketSelected(item.level)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LevelViewHolder {
        return LevelViewHolder(LevelRocketTabBinding.inflate(inflater, parent,false))
    }

    inner class LevelViewHolder(binding: LevelRocketTabBinding) : BindingViewHolder<LevelRocketTabBinding>(binding) {

        fun bindLevel(data: LevelRocketTabData) {
            binding.ivRocket.setImageResource(getSmallRocketIcon(data.level.level))
            // This `when` is an expression with no `else`, so every `RocketLevel` value needs its
            // own branch here. A new level will not compile until a name string is added.
            val name = when (data.level) {
                RocketLevel.LEVE1 -> ResourceUtil.getString(R.string.game_rocket_level_1)
                RocketLevel.LEVE2 -> ResourceUtil.getString(R.string.game_rocket_level_2)
                RocketLevel.LEVE3 -> ResourceUtil.getString(R.string.game_rocket_level_3)
                RocketLevel.LEVE4 -> ResourceUtil.getString(R.string.game_rocket_level_4)
                RocketLevel.LEVE5 -> ResourceUtil.getString(R.string.game_rocket_level_5)
            }
            binding.tvRocketName.text = name
            // Both branches set the marker visibility, the background and the text colour. This
            // keeps a recycled holder from keeping the style of the item it showed before.
            if (data.selected) {
                binding.ivRocketSelected.setVisible()
                binding.ivRocketName.setImageResource(R.drawable.game_rocket_level_tab_name_bg_select)
                binding.tvRocketName.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFA95100))
            } else {
                binding.ivRocketSelected.setGone()
                binding.ivRocketName.setImageResource(R.drawable.game_rocket_level_tab_name_bg_unselect)
                binding.tvRocketName.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFD19CFF))
            }
        }
    }
}
