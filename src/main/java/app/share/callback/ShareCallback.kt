/*
 * Extends ShareCallback2 with hooks for extra channels, cancellation and channel filtering. The
 * inherited failure and success methods stay abstract, and every member declared here has an empty
 * or false default.
 */
package app.share.callback

import com.lanlatix.frame.share.ShareCallback2
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.module.share.data.ShareChannelBean
import com.lanlatix.weparty.module.share.data.ShareChannelExtra

interface ShareCallback : ShareCallback2 {

    override fun onShareFailed(channel: ShareChannel, code: Int, message: String?)

    override fun onShareSuccess(channel: ShareChannel)

    override fun onDismiss() {}

    fun onExtraSelected(channel: ShareChannelExtra) {}

    /**
     * Overload for extra channels: code defaults to 0 and message to null, so callers can pass
     * only the channel.
     */
    fun onShareFailed(channel: ShareChannelExtra, code: Int = 0, message: String? = null) {}

    fun onShareCancelled() {}

    fun canShowChannel(channel: ShareChannelBean): Boolean = false
}
