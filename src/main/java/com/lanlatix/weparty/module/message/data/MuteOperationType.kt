package com.lanlatix.weparty.module.message.data

/**
 * Turns a family group mute on or off.
 */
enum class MuteOperationType(val value: Int) {
    UNMUTE(0),
    MUTE(1)
}
