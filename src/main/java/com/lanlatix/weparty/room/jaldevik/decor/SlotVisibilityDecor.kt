package com.lanlatix.weparty.room.jaldevik.decor

/** 麦位可见性控制 **/
interface SlotVisibilityDecor : DecorMarker {

    /**
     * 设置麦位是否可见
     *
     * @param visible 是否可见
     */
    fun setSlotVisible(slot: Int, visible: Boolean);
}
