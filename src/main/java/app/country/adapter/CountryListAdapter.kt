/*
 * Turns each CountryItem of a multi-type list into a country row. onCreateViewHolder inflates the
 * row binding once per holder, and onBindViewHolder fills in the flag and name from the item. It
 * also wires the tap to the CountrySelectListener given at construction, which receives that
 * item's country code.
 */
package app.country.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.country.listener.CountrySelectListener
import app.country.model2.CountryItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import profile.binding.CountryItemBinding

/**
 * Binds one country row (flag and name); a tap reports the row's country code.
 */
class CountryListAdapter(private val listener: CountrySelectListener) :
    MultiTypeItemBinder<CountryItem, BindingViewHolder<CountryItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CountryItemBinding> {
        return BindingViewHolder(CountryItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CountryItemBinding>, item: CountryItem) {
        holder.binding.countryFlagIv.setImageUrl(item.flagUrl)
        holder.binding.countryText.text = item.countryName
        // The listener is set anew on each bind, so a recycled row reports the code of the item it
        // shows now, not of an earlier one.
        holder.binding.root.setOnClickListener {
            listener.onCountrySelected(item.countryCode)
        }
    }
}
