/*
 * Turns an already inflated view into an UnreadMessageBinding by calling its generated bind
 * method.
 */
package com.lanlatix.weparty.room.chat

import android.view.View
import app.room.binding.UnreadMessageBinding

public object ChatMessageBindingFunction : Function1<View, UnreadMessageBinding> {
    public override fun invoke(p1: View): UnreadMessageBinding = UnreadMessageBinding.bind(p1)
}
