/*
 * Supplies CreationExtras, preferring the given producer's non-null result.
 */
package com.lanlatix.weparty.room.attr.info

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.Fragment

class ActivityCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val result = extrasProducer?.invoke()
        if (result != null) return result
        // Otherwise use the activity's defaults; requireActivity throws when the fragment is
        // detached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
