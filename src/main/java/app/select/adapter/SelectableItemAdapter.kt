/*
 * Binds RoomGlobalBroadcastItem entries into rows with a title and a switch, and reports user
 * toggles through selectedCallBack as the item id and the new enable flag. Each bind sets the
 * switch from the item and attaches a fresh listener tied to that item.
 */
package app.select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.GlobalBroadcastBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton
import calvetor.RoomGlobalBroadcastItemData as RoomGlobalBroadcastItem

class SelectableItemAdapter(
    val selectedCallBack: ((String, Boolean) -> Unit)
) : MultiTypeItemBinder<RoomGlobalBroadcastItem, SelectableItemAdapter.SelectableItemViewHolder>() {

    override fun onBindViewHolder(
        holder: SelectableItemViewHolder,
        item: RoomGlobalBroadcastItem
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        SelectableItemViewHolder(GlobalBroadcastBinding.inflate(inflater, parent, false))


    inner class SelectableItemViewHolder(binding: GlobalBroadcastBinding) : BindingViewHolder<GlobalBroadcastBinding>(binding) {
        fun bind(data: RoomGlobalBroadcastItem) {
            binding.title.text = data.text
            binding.choiceSwitch.setChecked(data.enable)
            binding.choiceSwitch.checkChangedListener = object :SwitchButton.OnCheckChangedListener{
                override fun onCheckChanged(checked: Boolean, fromUser: Boolean) {
                    // Changes not marked fromUser are ignored, which leaves both the item and the
                    // callback untouched.
                    if (fromUser){
                        // The flag is flipped rather than copied from checked. The row is then
                        // rebound, and the callback receives the flipped value.
                        data.enable = !data.enable
                        adapter.notifyItemChanged(layoutPosition)
                        selectedCallBack.invoke(data.id, data.enable)
                    }
                }
            }
        }
    }
}
