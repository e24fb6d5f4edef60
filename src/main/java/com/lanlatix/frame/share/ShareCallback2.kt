package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.ShareChannel

/**
 * Outcome of a share to a channel.
 */
interface ShareCallback2 {

    fun onSuccess(channel: ShareChannel)

    fun onError(channel: ShareChannel, code: Int = 0, message: String? = null)

    fun onCancel() {}
}
