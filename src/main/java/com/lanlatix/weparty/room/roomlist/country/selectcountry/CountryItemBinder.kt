/*
 * Renders each country entry as a cell whose text is the name ProfileModule.getCountryName returns
 * for its code and whose selected state follows the item's isSelected flag. A click hands the
 * item's code to the listener given to the constructor, which SelectRoomListCountryActivity
 * supplies as itself.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.ProfileModule
import app.country2.SelectCountryData as CountrySelection
import app.room.binding.SelectCountryItemBinding

class CountryItemBinder(private val listener: OnCountrySelectedListener) : MultiTypeItemBinder<CountrySelection, CountryItemBinder.ViewHolder>() {

    interface OnCountrySelectedListener {
        fun onCountrySelected(countryCode: String)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CountrySelection) {
        // The click listener is set again on every bind, so a recycled holder reports the code of
        // the item it now shows, not of one it showed before.
        holder.binding.root.setOnClickListener {
            listener.onCountrySelected(item.countryCode)
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(SelectCountryItemBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: SelectCountryItemBinding) : BindingViewHolder<SelectCountryItemBinding>(binding) {
        fun bind(item: CountrySelection) {
            binding.tvCountry.isSelected = item.isSelected
            val countryName = ProfileModule.getCountryName(item.countryCode)
            binding.tvCountry.text = countryName
        }
    }
}
