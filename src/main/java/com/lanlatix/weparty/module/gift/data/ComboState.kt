package com.lanlatix.weparty.module.gift.data

/**
 * Whether a send may go on as a combo, as a gift's isComboGift value and a send's first combo
 * step carry it.
 */
enum class ComboState(val value: Int) {
    NoCombo(0),
    CanCombo(1);

    companion object {
        /** Null for a value no state has (a later combo step). */
        fun fromValue(value: Int): ComboState? = entries.find { it.value == value }
    }
}
