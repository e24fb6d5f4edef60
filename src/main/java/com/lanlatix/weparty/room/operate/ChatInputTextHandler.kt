package com.lanlatix.weparty.room.operate

import android.text.Editable
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.room.R

/**
 * Mirrors the chat input text into the input box, falling back to the say-hi hint when empty.
 */
internal class ChatInputTextHandler(private val fragment: RoomBottomOperateFragment) : (Editable?) -> Unit {
    override fun invoke(p1: Editable?) {
        // Null and empty text both show the say-hi string, so the box never shows blank.
        if (p1 == null || p1.isEmpty()) {
            fragment.binding.tvInputBox.setText(ResourceUtil.getString(R.string.room_chat_say_hi))
        } else {
            fragment.binding.tvInputBox.text = p1
        }
    }
}
