/*
 * Click handler that does nothing with the clicked view and returns Unit.
 */
package com.lanlatix.weparty.couple.activity

import android.view.View

internal object ProposedUiNoopClick : (View) -> Unit {
    override fun invoke(it: View) = Unit
}
