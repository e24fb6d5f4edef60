/*
 * Builds the confirm dialog for an SSL error and remembers the last URL whose error the user
 * rejected. The first error for a URL gets a dialog. After the user taps cancel, a later error for
 * that same URL skips the dialog and calls onNegative directly. lastErrorUrl is shared state in a
 * singleton, so only one rejected URL is remembered at a time.
 */
package com.lanlatix.weparty.webview.util

import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonDialog
import app.util.resource.ResourceUtil

object SSLErrorHandleUtil {

    private var lastErrorUrl: String? = null

    fun createSSLErrorHandleDialog(url: String?,
                                   onPositive: () -> Unit,
                                   onNegative: () -> Boolean): CommonDialog? {
        // With a null URL no dialog is made and neither callback runs.
        if (url == null) {
            return null
        }
        return if (lastErrorUrl != url) {
            CommonDialog.Builder()
                .setTitle(ResourceUtil.getString(R.string.common_error))
                .setMessage(ResourceUtil.getString(R.string.common_ssl_error_tip))
                .setCancelable(false)
                .setNegativeButton(ResourceUtil.getString(R.string.commonui_cancel))
                .setPositiveButton(ResourceUtil.getString(R.string.commonui_confirm))
                .setPositiveClickListener {
                    // Confirming does not record the URL, so the next error for it asks again.
                    onPositive()
                }
                .setNegativeListener {
                    // remember the rejected url so the same error is not asked again
                    lastErrorUrl = url
                    onNegative()
                }
                .build()
        } else {
            // Repeat error for the remembered URL: the rejection is applied without asking. When
            // onNegative returns true the memory is cleared, so the error after that shows the
            // dialog again.
            if (onNegative()) {
                lastErrorUrl = null
            }
            null
        }
    }
}
