/*
 * Maps effect animation kinds to integer codes, either guessed from a URL's ending or looked up by
 * code.
 */
package com.lanlatix.frame.effect.data

enum class EffectAnimType(val type: Int) {
    IMAGE(0),
    SVGA(1),
    MP4(2),
    TC(3);

    companion object {
        private val typeMap = entries.associateBy { it.type }

        fun getTypeFromUrl(url: String): Int {
            // Matching is case-sensitive and exact, so ".SVGA" or a trailing query string falls
            // back to IMAGE, and TC is never returned here.
            return when {
                url.endsWith(".svga") -> SVGA.type
                url.endsWith(".mp4") -> MP4.type
                else -> IMAGE.type
            }
        }

        fun fromType(type: Int?): EffectAnimType? {
            return typeMap[type]
        }
    }
}
