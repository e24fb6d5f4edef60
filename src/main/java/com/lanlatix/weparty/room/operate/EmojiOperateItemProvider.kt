/*
 * Produces a new OperateBox.Item pairing integer 3 with the white emoji drawable, and each item
 * provider here uses a different integer.
 */
package com.lanlatix.weparty.room.operate

import com.lanlatix.weparty.commonui.widget.OperateBox
import com.lanlatix.weparty.room.R

internal object EmojiOperateItemProvider : () -> OperateBox.Item {
    override fun invoke(): OperateBox.Item {
        return OperateBox.Item(3, R.drawable.room_operate_emoji_white_36_ic)
    }
}
