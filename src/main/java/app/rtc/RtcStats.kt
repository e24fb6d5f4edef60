/*
 * Mutable RTC call statistics whose fields are integers defaulting to zero.
 */
package app.rtc

data class RtcStats(
    var totalDuration: Int = 0,
    var txAudioKBitRate: Int = 0,
    var rxAudioKBitRate: Int = 0,
    var lastmileDelay: Int = 0,
    var gatewayRtt: Int = 0
) {
    /**
     * Replaces the generated toString with one that uses a different class label.
     */
    override fun toString(): String {
        return "WeNextRtcStats(totalDuration=$totalDuration, txAudioKBitRate=$txAudioKBitRate, rxAudioKBitRate=$rxAudioKBitRate, lastmileDelay=$lastmileDelay, gatewayRtt=$gatewayRtt)"
    }
}
