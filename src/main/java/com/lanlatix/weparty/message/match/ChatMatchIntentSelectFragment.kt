package com.lanlatix.weparty.message.match

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.databinding.FragmentChatMatchIntentSelectBinding
import com.lanlatix.weparty.message.match.component.ChatMatchIntentSelectComp

class ChatMatchIntentSelectFragment : BottomDialogFragment(R.layout.fragment_chat_match_intent_select) {

    /**
     * Touching outside and pressing back cannot dismiss this dialog. The component's close and
     * match buttons dismiss it in HALF mode.
     */
    override fun getCanceledOnTouchOutside(): Boolean = false

    override fun getCancelable(): Boolean = false

    /**
     * Nothing behind the sheet is dimmed.
     */
    override fun getDimAmount(): Float = 0f

    private val binding by viewBinding(FragmentChatMatchIntentSelectBinding::bind)

    override fun initComponents() {
        super.initComponents()
        ChatMatchIntentSelectComp(this, binding.contentLayout, ChatMatchIntentSelectComp.From.HALF).register()
    }
}
