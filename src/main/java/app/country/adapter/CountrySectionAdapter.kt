/*
 * Turns each CountrySectionItem of the country chooser's multi-type list into a header row.
 * onCreateViewHolder inflates the header binding once per holder, and onBindViewHolder writes the
 * section's name into its title. No tap is wired, so headers do not react to clicks.
 */
package app.country.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.country.model2.CountrySectionItem
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import profile.binding.CountrySectionBinding

/**
 * Binds a section header of the country chooser with the section's name.
 */
class CountrySectionAdapter :
    MultiTypeItemBinder<CountrySectionItem, BindingViewHolder<CountrySectionBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<CountrySectionBinding> {
        return BindingViewHolder(CountrySectionBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CountrySectionBinding>, item: CountrySectionItem) {
        // The bind is only this one text, so a recycled header simply takes the new section's
        // name.
        holder.binding.tvTitle.text = item.section.name
    }
}
