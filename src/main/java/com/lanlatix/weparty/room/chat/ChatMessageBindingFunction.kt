package com.lanlatix.weparty.room.chat

import android.view.View
import app.room.binding.FragmentChatMessageBinding

public object ChatMessageBindingFunction : Function1<View, FragmentChatMessageBinding> {
    /**
     * Binds an already inflated view rather than inflating a new layout.
     */
    public override fun invoke(p1: View): FragmentChatMessageBinding = FragmentChatMessageBinding.bind(p1)
}
