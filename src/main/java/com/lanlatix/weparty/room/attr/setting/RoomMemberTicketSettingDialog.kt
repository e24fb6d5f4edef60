/*
 * Lets a user view and change the room's member ticket price in a bottom dialog. Room state from
 * the activity-scoped view model fills the price field. Confirm parses the field, serializes it as
 * a config and sends a room config update, then shows the result as a toast and closes.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.CharSequenceUtil
import com.lanlatix.weparty.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.databinding.DialogRoomClubTicketSettingBinding
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.room.notify.RoomMemberTicketConfig
import viewmodel.ToastHelper

class RoomMemberTicketSettingDialog : KeyboardBottomDialogFragment(R.layout.dialog_room_club_ticket_setting) {
    private val binding: DialogRoomClubTicketSettingBinding by viewBinding(DialogRoomClubTicketSettingBinding::bind)
    /**
     * Scoped to the activity rather than to this dialog.
     */
    private val attrViewModel by activityViewModels<RoomAttrViewModel> { RoomViewModelFactory() }

    override fun initViews() {
        super.initViews()
        binding.apply {
            btnCancel.setOnClickListener { dismiss() }
            btnConfirm.setOnClickListener {
                val targetPrice =
                    CharSequenceUtil.parseLong(etTicketPrice.text.toString(), 0L)
                val config = RoomMemberTicketConfig(targetPrice)
                // If serialization yields null, no update is sent and the dialog stays open.
                config.toJson2()?.let {
                    attrViewModel.updateRoomConfig(
                        GlobalConfigType.GLOBAL_ROOM_CLUB_TICKET_PRICE.value,
                        it
                    ).observe(viewLifecycleOwner) { res ->
                        ToastHelper.showResult(res)
                        // Dismisses on any result, failures included, after the toast.
                        dismiss()
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Asks for fresh room state, which the observer below uses to fill the field.
        attrViewModel.refreshRoomInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        attrViewModel.getRoomState().observe(viewLifecycleOwner) {
            // A null state shows a price of 0.
            val value = it ?:RoomMemberTicketConfig(0L)
            binding.etTicketPrice.setText(value.price.toString())
        }
    }
}
