package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.SerializedName

/**
 * The wedding room's blessing reminder (the first entry of GLOBAL_ROOM_WEDDING_BLESSING_CONFIG):
 * the coins a blessing costs, which the reminder names.
 */
data class WeddingBlessConfig(
    @SerializedName("blessAmount") val blessAmount: Long = defaultAmount()
) {
    companion object {
        /** Used when the config has no entry, or an entry without blessAmount. */
        fun defaultAmount(): Long = 99L
    }
}
