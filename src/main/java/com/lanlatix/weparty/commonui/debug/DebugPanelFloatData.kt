package com.lanlatix.weparty.commonui.debug

import app.option.ItemData

class DebugPanelFloatData : ItemData {

    override fun getCount(): Int = 2

    /**
     * Must match the name DebugPanelCenter passes to findFloatView, or a new panel is added on
     * every resume.
     */
    override fun getType(): String = "DEBUG_FLOAT_PANEL"

    companion object
}
