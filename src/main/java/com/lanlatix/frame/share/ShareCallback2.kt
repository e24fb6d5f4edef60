package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.ShareChannel

/**
 * Outcome of a share to a channel. The channels report onSuccess/onError/onCancel; the app's share
 * callbacks (app.share.callback.ShareCallback) take them as onShareSuccess/onShareFailed/onDismiss.
 */
interface ShareCallback2 {

    fun onSuccess(channel: ShareChannel) = onShareSuccess(channel)

    fun onError(channel: ShareChannel, code: Int = 0, message: String? = null) = onShareFailed(channel, code, message)

    fun onCancel() = onDismiss()

    fun onShareSuccess(channel: ShareChannel) {}

    fun onShareFailed(channel: ShareChannel, code: Int, message: String?) {}

    fun onDismiss() {}
}
