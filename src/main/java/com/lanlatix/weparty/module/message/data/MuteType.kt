package com.lanlatix.weparty.module.message.data

/**
 * Who a family group mute applies to.
 */
enum class MuteType(val value: Int) {
    MUTE_EXCEPT_OWNER_AND_ADIM(1)
}
