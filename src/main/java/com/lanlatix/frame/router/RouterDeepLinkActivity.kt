package com.lanlatix.frame.router

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanlatix.frame.router.manager.deeplinkRouterManager

/**
 * The VIEW-intent trampoline: a link from outside or a tapped push comes here and is routed on
 * (DeeplinkRouterManager.dispatch).
 */
class RouterDeepLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deeplinkRouterManager.dispatch(this, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        deeplinkRouterManager.dispatch(this, intent)
    }
}
