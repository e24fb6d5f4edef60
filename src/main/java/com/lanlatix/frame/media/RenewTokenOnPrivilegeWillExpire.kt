/*
 * Logs an expiring-privilege event and applies the new token to the engine as its encryption key.
 */
package com.lanlatix.frame.media

import app.rtc.RtcChannelInfo

internal fun MediaService.renewTokenOnPrivilegeWillExpire(channelInfo: RtcChannelInfo, newToken: String) {
    logChannel(" onTokenPrivilegeWillExpire", channelInfo, true)
    if (isChannelChanged(channelInfo)) return
    getRtcEngineRaw()?.setEncryptionKey(newToken)
}
