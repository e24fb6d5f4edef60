/*
 * Wraps the vibration prompt switch as an Int, comparing and hashing by that value only.
 */
package com.lanlatix.weparty.module.profile.decorate.data

// 是否开启高潜震动提示
class HighPotentialVibrationPromptDecor(
    val open: Int,
) : DecorItem(DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighPotentialVibrationPromptDecor) return false

        return open == other.open
    }

    override fun hashCode(): Int {
        // The hash equals open, e.g. 0 gives 0; isContentSame is not overridden, so it keeps the
        // base false.
        return open
    }

    override fun toString(): String {
        return "HighPotentialVibrationPromptDecor(open=$open)"
    }

}
