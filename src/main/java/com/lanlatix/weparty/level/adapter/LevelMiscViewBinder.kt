/*
 * Binds LevelMiscItem rows in a multi-type list. onCreateViewHolder inflates the row's binding
 * once per holder, and each onBindViewHolder call fills its two text views from the item.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.level.binding.LevelMiscBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.level.R
import leveldata.LevelMiscItem

/**
 * Shows a LevelMiscItem: the level that unlocks the reward, then its name.
 */
class LevelMiscViewBinder : MultiTypeItemBinder<LevelMiscItem, BindingViewHolder<LevelMiscBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LevelMiscBinding> {
        // The binding is inflated with attachToParent false; the list attaches the row itself.
        return BindingViewHolder(LevelMiscBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LevelMiscBinding>, item: LevelMiscItem) {
        // The level number is passed to the level_level_num string as text: level 5 becomes "5".
        holder.binding.tvLevel.text = ResourceUtil.getString(R.string.level_level_num, item.level.toString())
        holder.binding.tvName.text = item.name
    }
}
