/*
 * Maps a hit count to a combo tier, each tier holding a drawable and a sound name; findByCount
 * picks the tier and getMinCounts lists tier thresholds.
 */
package com.lanlatix.weparty.operation.allalix.data

import com.lanlatix.weparty.module.sound.data.RedPacketRainSound
import com.lanlatix.weparty.operation.R

enum class AllaLixCombo(val range: IntRange, val drawable: Int, val soundName: String) {
    GOOD(3..5, R.drawable.opt_super_socket_combo_good, RedPacketRainSound.GOOD.soundName),
    GREAT(6..9, R.drawable.opt_super_socket_combo_great, RedPacketRainSound.GREAT.soundName),
    EXCELLENT(10..14, R.drawable.opt_super_socket_combo_excellent, RedPacketRainSound.EXCELLENT.soundName),
    AMAZING(15..19, R.drawable.opt_super_socket_combo_amazing, RedPacketRainSound.AMAZING.soundName),
    UNBELIVABLE(20..Int.MAX_VALUE, R.drawable.opt_super_socket_combo_unbelivable, RedPacketRainSound.UNBELIEVABLE.soundName),
    MISS(0..0, R.drawable.opt_super_socket_combo_miss, RedPacketRainSound.MISS.soundName);

    companion object {
        /**
         * Returns the first entry, in declaration order, whose range holds count: 7 gives GREAT
         * and 0 gives MISS, but 1, 2 or a negative count gives null.
         */
        fun findByCount(count: Int): AllaLixCombo? {
            entries.forEach {
                if (count in it.range)
                    return it
            }

            return null
        }

        /**
         * Skips MISS and keeps declaration order, giving [3, 6, 10, 15, 20].
         */
        fun getMinCounts(): List<Int> {
            return entries.filter {
                it != MISS
            }.map { it.range.first }
        }
    }
}
