package com.lanlatix.weparty.module.sound.data

/**
 * The red-packet rain's sounds, by their file name in the sound pack (a name that no sound
 * directory holds plays nothing): its background, its start button and one for each combo.
 */
enum class RedPacketRainSound(val soundName: String) {
    BG("red_packet_rain_bg.mp3"),
    BTN("red_packet_rain_btn.mp3"),
    GOOD("red_packet_rain_good.mp3"),
    GREAT("red_packet_rain_great.mp3"),
    EXCELLENT("red_packet_rain_excellent.mp3"),
    AMAZING("red_packet_rain_amazing.mp3"),
    UNBELIEVABLE("red_packet_rain_unbelievable.mp3"),
    MISS("red_packet_rain_miss.mp3"),
}
