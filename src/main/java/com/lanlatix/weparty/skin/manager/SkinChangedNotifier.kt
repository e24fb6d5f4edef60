/*
 * A singleton function that calls onSkinChanged on the listener it receives.
 */
package com.lanlatix.weparty.skin.manager

import skinlistener.SkinChangeListener

internal object SkinChangedNotifier : (SkinChangeListener) -> Unit {
    override fun invoke(listener: SkinChangeListener) {
        listener.onSkinChanged()
    }
}
