/*
 * Shows each FamilyMedal as a mini medal view in a multi-type RecyclerView list and passes taps to
 * the shared FamilyEventListener. onCreateViewHolder inflates a binding once per holder, and
 * onBindViewHolder redraws the medal and resets the click handler each time a holder is reused.
 */
package family.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.databinding.ItemFamilyMiniMedalBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.data.FamilyMedal
import family.events.FamilyEventListener

class FamilyMedalAdapter(val listener: FamilyEventListener) :
    MultiTypeItemBinder<FamilyMedal, BindingViewHolder<ItemFamilyMiniMedalBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFamilyMiniMedalBinding>,
        item: FamilyMedal
    ) {
        holder.binding.medalView.bindMedal(item)
        // The lambda captures this item, so setting it on every bind keeps a recycled holder from
        // reporting the medal it showed before.
        holder.binding.medalView.setOnClickListener {
            listener.onFamilyMedalClick(item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemFamilyMiniMedalBinding> {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        return BindingViewHolder(
            ItemFamilyMiniMedalBinding.inflate(
                inflater, parent, false
            )
        )
    }
}
