/*
 * Builds a new OperateBox.Item from integer 8 and the game drawable, and passes a string resource
 * id as its tag.
 */
package com.lanlatix.weparty.room.operate

import com.lanlatix.weparty.commonui.widget.OperateBox
import com.lanlatix.weparty.room.R

internal object RoomGameOperateItemProvider : () -> OperateBox.Item {
    override fun invoke(): OperateBox.Item {
        return OperateBox.Item(8, R.drawable.room_operation_game_ic, tag = R.string.tag_room_game)
    }
}
