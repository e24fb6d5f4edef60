/*
 * Carries an IM level limit as a decoration, compared and hashed by that number.
 */
package com.lanlatix.weparty.module.profile.decorate.data

class ImLevelLimitDecor(val levelLimit: Int) : DecorItem(DecorType.IM_LEVEL_LIMIT) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImLevelLimitDecor) return false

        return levelLimit == other.levelLimit
    }

    override fun hashCode(): Int {
        // The limit itself serves as the hash, e.g. 10 hashes to 10, which keeps it consistent
        // with equals.
        return levelLimit
    }

    override fun toString(): String {
        return "ImLevelLimitDecor(levelLimit=$levelLimit)"
    }

    override fun isContentSame(newItem: DecorItem): Boolean {
        return this == (newItem as? ImLevelLimitDecor ?: return false)
    }

}
