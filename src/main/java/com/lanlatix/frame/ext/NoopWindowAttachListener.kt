/*
 * Window-attach listener with empty callbacks, registered and unregistered by the DoOnWindowAttach
 * wrappers.
 */
package com.lanlatix.frame.ext

import android.view.ViewTreeObserver

class NoopWindowAttachListener : ViewTreeObserver.OnWindowAttachListener {
    override fun onWindowAttached() {
    }

    override fun onWindowDetached() {
    }
}
