/*
 * Shows global effect settings as titled switch rows and forwards user toggles to a
 * SwitchChangeListener. bind sets the title from the config type and the switch state from the
 * item's open flag. onBindViewHolder then installs a fresh check listener that reports the item's
 * config type with the new state. Types without a title mapping show empty text.
 */
package room.theme

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.api2.RoomConfigSwitchData
import app.room.binding.ItemRoomEffectSwitchBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.room.R

class GlobalConfigSwitchAdapter(val listener: SwitchChangeListener) :
    MultiTypeItemBinder<RoomConfigSwitchData, GlobalConfigSwitchAdapter.GlobalConfigViewHolder>() {

    inner class GlobalConfigViewHolder(binding: ItemRoomEffectSwitchBinding) :
        BindingViewHolder<ItemRoomEffectSwitchBinding>(binding) {

        fun bind(item: RoomConfigSwitchData) {
            when (item.configType) {
                GlobalConfigType.GLOBAL_ROOM_CAR_EFFECT -> {
                    binding.switchTitleView.text = ResourceUtil.getString(R.string.room_car_effect)
                }
                GlobalConfigType.GLOBAL_ROOM_GIFT_EFFECT -> {
                    binding.switchTitleView.text = ResourceUtil.getString(R.string.room_gift_effect)
                }
                GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG -> {
                    binding.switchTitleView.text = ResourceUtil.getString(R.string.room_repacket_dialog)
                }
                GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG -> {
                    binding.switchTitleView.text = ResourceUtil.getString(R.string.room_decoration)
                }

                GlobalConfigType.GLOBAL_WORLD_BROADCAST_EFFECT -> {
                    binding.switchTitleView.text = ResourceUtil.getString(R.string.room_world_broadcast_switch_title)
                }

                else -> {
                    // Config types outside the five mapped ones get a blank title but still show a
                    // working switch.
                    binding.switchTitleView.text = ""
                }
            }
            binding.switchButton.setChecked(item.open)
        }
    }

    override fun onBindViewHolder(holder: GlobalConfigViewHolder, item: RoomConfigSwitchData) {
        holder.bind(item)
        // A new listener is set on every bind and captures this item, so a recycled row reports
        // the config type it now shows.
        holder.binding.switchButton.checkChangedListener = object : SwitchButton.OnCheckChangedListener {
            override fun onCheckChanged(checked: Boolean, fromUser: Boolean) {
                // Changes not flagged as coming from the user are dropped, so state set in code is
                // not reported back.
                if (!fromUser) return
                listener.onSwitchChanged(item.configType, checked)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GlobalConfigViewHolder {
        val binding = ItemRoomEffectSwitchBinding.inflate(inflater, parent, false)
        return GlobalConfigViewHolder(binding)
    }

    /**
     * Receives the config type and the new open state whenever the user flips a row's switch.
     */
    interface SwitchChangeListener {
        fun onSwitchChanged(type: GlobalConfigType, open: Boolean)
    }
}
