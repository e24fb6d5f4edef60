/*
 * Maps flavor strings to the two product variants and answers flavor checks against their stored
 * strings.
 */
package com.lanlatix.weparty.constant

enum class ProductFlavor(val flavor: String) {

    WYAK("wyak"),
    LITE("lite");

    companion object {
        val isLite: Boolean
            get() = isLiteFlavor("wyak")

        val isWyak: Boolean
            get() = isWyakFlavor("wyak")

        fun isLiteFlavor(flavor: String): Boolean {
            return flavor == LITE.flavor
        }

        fun isWyakFlavor(flavor: String): Boolean {
            return flavor == WYAK.flavor
        }

        /**
         * Scans values() in declaration order, so "lite" gives LITE, while an unmatched string
         * such as "pro" falls back to WYAK.
         */
        fun fromFlavor(flavor: String): ProductFlavor {
            return values().firstOrNull { it.flavor == flavor } ?: WYAK
        }
    }
}
