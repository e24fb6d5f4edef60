/*
 * Shows each FamilyMenuAction as one row of a family operation menu and sends the tapped action to
 * the shared FamilyEventListener. Binding sets the title, the click handler and a
 * position-dependent background.
 */
package family.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.data.FamilyMenuAction
import app.family.databinding.FamilyOperateBinding2
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import family.events.FamilyEventListener

class FamilyOperateAdapter(val listener: FamilyEventListener) :
    MultiTypeItemBinder<FamilyMenuAction, BindingViewHolder<FamilyOperateBinding2>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilyOperateBinding2>,
        item: FamilyMenuAction
    ) {
        // titleRes is a string resource id, and ResourceUtil turns it into the displayed text.
        holder.binding.textView.text = ResourceUtil.getString(item.titleRes)
        holder.binding.root.setOnClickListener {
            listener.onOperateItemClick(item)
        }
        // Only the row at adapter position 0 gets the selector with rounded top corners. For
        // example, with three actions, row 0 is rounded and rows 1 and 2 use the flat selector. If
        // rows are reordered without a rebind, a holder keeps the background it was bound with.
        holder.binding.root.setBackgroundResource(
            if (holder.bindingAdapterPosition == 0) {
                R.drawable.common_item_click_top_radius_12_selector
            } else {
                R.drawable.common_item_click_selector
            }
        )
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyOperateBinding2> {
        return BindingViewHolder(FamilyOperateBinding2.inflate(inflater, parent, false))
    }
}
