/*
 * Fills the dialog's height, transparency and dim amount from its arguments. Height and
 * transparency accept either their typed value or a string form. Without arguments, all three keep
 * their current values.
 */
package com.lanlatix.weparty.webview

import com.lanlatix.frame.router.ArgumentBinder

class WebViewDialogFragment_IBinder : ArgumentBinder {
    override fun bind(host: Any) {
        host as WebViewDialogFragment
        host.heightPx = host.arguments?.getInt("height", host.arguments?.getString("height")?.toIntOrNull() ?: host.heightPx) ?: host.heightPx
        host.transparent = host.arguments?.getBoolean("extra_transparent", host.arguments?.getString("extra_transparent")?.toBoolean() ?: (host.transparent ?: false)) ?: host.transparent
        host.dimAmountProp = host.arguments?.getFloat("extra_dim_amount", host.dimAmountProp) ?: host.dimAmountProp
    }
}
