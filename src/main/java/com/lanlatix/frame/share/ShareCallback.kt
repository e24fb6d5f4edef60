package com.lanlatix.frame.share

import android.net.Uri

/**
 * Result of ShareService.handleDynamicLinkIntent: the link the intent opens (the dynamic link's
 * deep link, or the intent's own data), or null.
 */
interface ShareCallback {

    fun onResult(uri: Uri?)
}
