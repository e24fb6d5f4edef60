/*
 * Float-view data whose type string matches the key DebugPanelCenter looks up.
 */
package com.lanlatix.weparty.commonui.debug

import app.option.ItemData

class DebugPanelFloatData : ItemData {

    override val count: Int get() = 2

    override val type: String get() = "DEBUG_FLOAT_PANEL"

    companion object
}
