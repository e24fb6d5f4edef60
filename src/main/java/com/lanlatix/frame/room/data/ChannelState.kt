package com.lanlatix.frame.room.data

/**
 * Whether the room's media (RTC) channel is joined.
 */
enum class ChannelState {
    CHANNEL_IN,
    CHANNEL_LEAVE
}
