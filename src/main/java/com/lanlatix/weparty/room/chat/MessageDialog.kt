/*
 * Bottom dialog that embeds the message list fragment supplied by MessageModule and dismisses
 * itself when the close icon is tapped.
 */
package com.lanlatix.weparty.room.chat

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.FragmentRoomMessagePanelBinding

class MessageDialog : BottomDialogFragment(R.layout.fragment_room_message_panel) {

    private val binding by viewBinding(FragmentRoomMessagePanelBinding::bind)

    override fun initViews() {
        super.initViews()
        // The child fragment manager ties the embedded list to this dialog's lifecycle, and
        // replace leaves only one list in message_list_fl.
        childFragmentManager.beginTransaction()
            .replace(R.id.message_list_fl, MessageModule.getMessageFragment())
            .commit()

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
