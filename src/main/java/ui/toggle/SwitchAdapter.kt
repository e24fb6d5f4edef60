/*
 * Binds CommonBottomListItem rows to a title and a switch in a multi-type list, and reports only
 * user-made toggles to an optional callback. onCreateViewHolder inflates the binding, and
 * onBindViewHolder hands each item to its holder. bindItem then sets the checked state and
 * attaches a listener tied to that item.
 */
package ui.toggle

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.BottomSwitchBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.CommonBottomListItem
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton

class SwitchAdapter(
    private val checkChangedCallback: ((Boolean, CommonBottomListItem<*>) -> Unit)?
) : MultiTypeItemBinder<CommonBottomListItem<*>, SwitchAdapter.SwitchViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SwitchViewHolder {
        val binding = BottomSwitchBinding.inflate(inflater, parent, false)
        return SwitchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SwitchViewHolder, item: CommonBottomListItem<*>) {
        holder.bindItem(item)
    }

    inner class SwitchViewHolder(binding: BottomSwitchBinding) : BindingViewHolder<BottomSwitchBinding>(binding) {
        fun bindItem(item: CommonBottomListItem<*>) {
            binding.itemTitle.text = item.title
            // A null itemChecked shows as unchecked.
            binding.switchButton.setChecked(item.itemChecked ?: false)
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // shows now, not one it showed earlier.
            binding.switchButton.checkChangedListener = (object : SwitchButton.OnCheckChangedListener {
                override fun onCheckChanged(isChecked: Boolean, fromUser: Boolean) {
                    if (fromUser) {
                        checkChangedCallback?.invoke(isChecked, item)
                    }
                }
            })
        }
    }
}
