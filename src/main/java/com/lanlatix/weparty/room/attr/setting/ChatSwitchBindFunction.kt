/*
 * Turns an inflated View into a ChatSwitchBinding by delegating to ChatSwitchBinding.bind on that
 * view.
 */
package com.lanlatix.weparty.room.attr.setting

import android.view.View
import app.room.binding.ChatSwitchBinding

private object ChatSwitchBindFunction : Function1<View, ChatSwitchBinding> {
    override fun invoke(p1: View): ChatSwitchBinding {
        return ChatSwitchBinding.bind(p1)
    }

}
