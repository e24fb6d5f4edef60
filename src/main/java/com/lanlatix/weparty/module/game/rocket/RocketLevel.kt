/*
 * Maps integer rocket levels 1 to 5 onto entries, with lookups that treat out-of-range input
 * differently.
 */
package com.lanlatix.weparty.module.game.rocket

enum class RocketLevel(val level: Int) {
    LEVE1(1),
    LEVE2(2),
    LEVE3(3),
    LEVE4(4),
    LEVE5(5);

    companion object {
        private val MAX_ROCKET_LEVEL = entries.maxBy { it.level }
        fun getMaxLevel() = MAX_ROCKET_LEVEL
        fun reachesMaxLevel(level: Int) = level >= getMaxLevel().level
        fun fromLevel(level: Int) = entries.find { it.level == level } ?: LEVE1
        /**
         * Levels at or above 5 clamp to LEVE5, so 9 gives LEVE5, while 0 still falls back to
         * LEVE1.
         */
        fun fromLevelClamped(level: Int) = when {
            level >= getMaxLevel().level -> getMaxLevel()
            else -> fromLevel(level)
        }

        /**
         * Gives null for a null or unknown level instead of a default.
         */
        fun findByLevel(level: Int?): RocketLevel? = entries.find { (level != null) && it.level == level }
    }
}
