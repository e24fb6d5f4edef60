/*
 * Creates a fresh ApplyOnMicGuide on each call from the fixed list key string and its matching
 * label string.
 */
package com.lanlatix.weparty.room.operate

import com.lanlatix.weparty.room.guide.ApplyOnMicGuide

internal object ApplyOnMicListGuideProvider : () -> ApplyOnMicGuide {
    override fun invoke(): ApplyOnMicGuide {
        return ApplyOnMicGuide("room_guide_apply_on_mic_list", "label_room_guide_apply_on_mic_list")
    }
}
