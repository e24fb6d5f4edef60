package com.lanlatix.weparty.module.gift.data

/**
 * A combo milestone that a run of gift sends reaches; the notice row plays its tip once when the
 * combo count lands on it.
 */
enum class ComboTarget(val combo: Int) {
    TEN(10),
    FIFTY(50),
    NINETY_NINE(99);

    companion object {
        /** The milestone that [combo] lands on exactly, or null between milestones. */
        fun fromCombo(combo: Int): ComboTarget? = entries.firstOrNull { it.combo == combo }
    }
}
