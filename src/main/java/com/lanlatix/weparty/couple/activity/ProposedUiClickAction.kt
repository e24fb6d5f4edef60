package com.lanlatix.weparty.couple.activity

import android.view.View

/**
 * One shared instance, so the same no-op listener can be set on any view.
 */
internal object ProposedUiClickAction : (View) -> Unit {
    override fun invoke(view: View) {
        // Clicks are ignored once the proposal has been sent
    }
}
