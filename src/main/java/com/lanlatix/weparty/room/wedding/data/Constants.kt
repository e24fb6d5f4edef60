/*
 * Builds the remote asset URLs for the wedding red-packet feature by appending fixed file names to
 * two prefixes resolved through the app's OSS service. The prefixes are lazy, but the top-level
 * values below read them as soon as this file's properties initialize. Each list holds one asset
 * per level from lv1 to lv3, so index 0 is level 1.
 */
package com.lanlatix.weparty.room.wedding.data

import com.lanlatix.weparty.App

val cpDefaultUrlPrefix by lazy {
    App.instance.ossService.resolveUrl(
        "/big_img/cp/",
    )
}
val redPacketDefaultUrlPrefix by lazy {
    App.instance.ossService.resolveUrl(
        "/big_img/cp/red_packet/",
    )
}

/**
 * Reading any property here forces the lazy prefixes, which reach App.instance, so the app must be
 * set up first.
 */
val redPacketVideoUrl = cpDefaultUrlPrefix + "cp_wedding_red_packet.mp4"
val redPacketCountdownBgUrl = redPacketDefaultUrlPrefix + "wedding_red_packet_countdown_bg.svga"
val entranceIconUrls = listOf(
    redPacketDefaultUrlPrefix + "wedding_red_packet_entrance_ic_lv1.svga",
    redPacketDefaultUrlPrefix + "wedding_red_packet_entrance_ic_lv2.svga",
    redPacketDefaultUrlPrefix + "wedding_red_packet_entrance_ic_lv3.svga",
)
val headlineBgUrls = listOf(
    redPacketDefaultUrlPrefix + "wedding_red_packet_headline_bg_lv1.svga",
    redPacketDefaultUrlPrefix + "wedding_red_packet_headline_bg_lv2.svga",
    redPacketDefaultUrlPrefix + "wedding_red_packet_headline_bg_lv3.svga",
)
val waveUrls = listOf(
    redPacketDefaultUrlPrefix + "wedding_red_packet_wave_lv1.svga",
    redPacketDefaultUrlPrefix + "wedding_red_packet_wave_lv2.svga",
    redPacketDefaultUrlPrefix + "wedding_red_packet_wave_lv3.svga",
)
