/*
 * Logs a token request and, unless the channel changed, sets the token as the engine's encryption
 * key.
 */
package com.lanlatix.frame.media

import app.rtc.RtcChannelInfo

internal fun MediaService.renewTokenOnRequest(channelInfo: RtcChannelInfo, token: String) {
    logChannel(" onRequestToken, renewToken", channelInfo, true)
    if (isChannelChanged(channelInfo)) return
    getRtcEngineRaw()?.setEncryptionKey(token)
}
