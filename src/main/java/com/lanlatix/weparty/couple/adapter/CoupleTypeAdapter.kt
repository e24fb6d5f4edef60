/*
 * Shows one selectable relationship type per row, Couple or Friend, with a check icon and
 * background that follow the item's selected flag. bindItem sets only the look. onBindViewHolder
 * adds a click listener that passes the bound item to the CoupleInfoCallback given to the
 * constructor. The adapter itself never changes the selected flag.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.couple.callback.CoupleInfoCallback
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleTypeData
import com.lanlatix.weparty.couple.data.CoupleType.Couple
import com.lanlatix.weparty.couple.data.CoupleType.Friend
import couple.databinding.CoupleTypeItemBinding
import app.util.resource.ResourceUtil

class CoupleTypeAdapter(val listener: CoupleInfoCallback) : MultiTypeItemBinder<CoupleTypeData, CoupleTypeAdapter.CoupleTypeViewHolder>() {

    inner class CoupleTypeViewHolder(binding: CoupleTypeItemBinding) : BindingViewHolder<CoupleTypeItemBinding>(binding) {
        fun bindItem(item: CoupleTypeData) {
            // Because this when is used as an expression without an else branch, it must cover
            // every CoupleType, so adding a type means adding a branch here.
            binding.typeNameText.text = when(item.type) {
                Couple -> ResourceUtil.getString(R.string.couple_cp)
                Friend -> ResourceUtil.getString(R.string.couple_friend)
            }

            // Both branches set the icon and the background, so a reused row never keeps the look
            // of its previous item.
            if (item.selected) {
                binding.checkedImage.setImageResource(R.drawable.couple_type_selected_ic)
                binding.root.setBackgroundResource(R.drawable.couple_type_selected_bg)
            } else {
                binding.checkedImage.setImageResource(R.drawable.couple_type_unselect_ic)
                binding.root.setBackgroundResource(R.drawable.couple_type_bg)
            }
        }
    }

    override fun onBindViewHolder(holder: CoupleTypeViewHolder, item: CoupleTypeData) {
        holder.bindItem(item)
        // Setting the listener on each bind replaces the previous one, so a reused row always
        // reports the item it currently shows.
        holder.binding.root.setOnClickListener {
            listener.onCoupleInfoUpdate(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CoupleTypeViewHolder {
        val binding = CoupleTypeItemBinding.inflate(inflater, parent, false)
        return CoupleTypeViewHolder(binding)
    }
}
