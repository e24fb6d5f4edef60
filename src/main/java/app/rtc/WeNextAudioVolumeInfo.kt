/*
 * Volume report for one user; uid, volume and vad all default to zero.
 */
package app.rtc

data class WeNextAudioVolumeInfo(
    var uid: Long = 0,
    var volume: Int = 0,
    var vad: Int = 0
)
