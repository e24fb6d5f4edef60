/*
 * Binds a FamilyOwner into the owner header row. When familyInfo is null the row is hidden and
 * collapsed to zero height. Otherwise it is shown at wrap-content height, and its owner view gets
 * the family info, owner, medal list and the medal click listener passed in at construction.
 */
package com.lanlatix.weparty.family.detail.adapter

import activity.intToInt
import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.databinding.FamilyOwnerBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import family.model.FamilyOwner

class FamilyMedalViewBinder(private val medalClickListener: MedalProfileView.MedalItemClickListener) : MultiTypeItemBinder<FamilyOwner, BindingViewHolder<FamilyOwnerBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyOwnerBinding> {
        val binding = FamilyOwnerBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyOwnerBinding>, item: FamilyOwner) {
        // Both branches set visibility and height because holders are recycled: a row collapsed
        // for a null item would otherwise keep zero height when later bound to real data.
        if (item.familyInfo==null) {
            holder.binding.root.setGone()
            // Reassigning layoutParams after changing them makes the view request a new layout, so
            // the height change takes effect.
            holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
                height = 0.intToInt()
            }
        } else {
            holder.binding.root.setVisible()
            holder.binding.familyOwnerView.setData(item.familyInfo, item.owner, item.medalList, medalClickListener)
            holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

    }
}
