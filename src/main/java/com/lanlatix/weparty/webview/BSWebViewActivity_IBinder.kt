/*
 * Copies the launching intent's "extra_url" into BSWebViewActivity.url, leaving the current value
 * when there is no intent.
 */
package com.lanlatix.weparty.webview

import com.lanlatix.frame.router.RouterBinder

class BSWebViewActivity_IBinder : RouterBinder {

    override fun bind(target: Any) {
        target as BSWebViewActivity
        target.url = if (target.intent == null) target.url else target.intent.getStringExtra("extra_url")
    }
}
