/*
 * Integer code for an extra gift category, and LIMIT_GIFT with code 1 is the only one.
 */
package com.lanlatix.weparty.module.gift.data

enum class ExtraGiftType(val type: Int) {
    LIMIT_GIFT(1)
}
