/*
 * Weakly held view shared by both scale animators; may return null.
 */
package com.lanlatix.weparty.gift.adapter

import android.view.View
import java.lang.ref.WeakReference

sealed class WeakViewRef(val viewRef: WeakReference<View>) {
    fun getView() = viewRef.get()
}
