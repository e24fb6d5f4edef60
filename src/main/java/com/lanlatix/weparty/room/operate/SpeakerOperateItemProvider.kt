/*
 * Produces a new OperateBox.Item pairing integer 1 with the opened-speaker white drawable, and
 * each item provider here uses a different integer.
 */
package com.lanlatix.weparty.room.operate

import com.lanlatix.weparty.commonui.widget.OperateBox
import com.lanlatix.weparty.room.R

internal object SpeakerOperateItemProvider : () -> OperateBox.Item {
    override fun invoke(): OperateBox.Item {
        return OperateBox.Item(1, R.drawable.room_operate_speaker_opened_white_36_ic)
    }
}
