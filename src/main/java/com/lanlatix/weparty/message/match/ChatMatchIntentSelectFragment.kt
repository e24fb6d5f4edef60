/*
 * Hosts the same intent selection as a bottom sheet in HALF mode. Its flags turn off back
 * cancelling, outside-touch cancelling and background dimming, so the component's close and match
 * buttons are what remove it.
 */
package com.lanlatix.weparty.message.match

import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.message.R
import message.binding.ContentLayoutBinding
import com.lanlatix.weparty.message.match.component.ChatMatchIntentSelectComp

class ChatMatchIntentSelectFragment : BottomDialogFragment(R.layout.fragment_chat_match_intent_select) {

    override val canceledOnTouchOutside: Boolean = false

    override val cancelable: Boolean = false

    override val dimAmount: Float = 0f

    private val binding by viewBinding(ContentLayoutBinding::bind)

    override fun initComponents() {
        super.initComponents()
        ChatMatchIntentSelectComp(this, binding.content, ChatMatchIntentSelectComp.From.HALF).register()
    }
}
