package com.lanlatix.weparty.module.gift.view

/**
 * What the combo button tells its owner: a tap (or a tick of a long press) sends once more, and
 * the button went away.
 */
interface ComboListener {
    fun onCombo()

    fun onComboHide()
}
