/*
 * Returns CreationExtras from the optional producer when it yields non-null, otherwise falls back
 * to the host activity's default extras.
 */
package com.lanlatix.weparty.room.operate

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.Fragment

class ActivityCreationExtrasSecondProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val creationExtras = extrasProducer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // this after attachment.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
