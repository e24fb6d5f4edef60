/*
 * Returns the EffectView's center coordinates from ViewClickUtil, computed again on every
 * invocation.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.ViewClickUtil

internal class ViewCenterLocationProvider(
    private val view: EffectView
) : () -> IntArray {
    override fun invoke(): IntArray = ViewClickUtil.getCenterLocation(view)
}
