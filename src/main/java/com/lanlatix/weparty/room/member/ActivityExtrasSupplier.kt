/*
 * Supplies view model creation extras from the given producer, or from the host activity when the
 * producer yields nothing.
 */
package com.lanlatix.weparty.room.member

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasSupplier(private val extrasProducer: Function0<CreationExtras?>?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val creationExtras = this.extrasProducer?.invoke()
        if (creationExtras != null) {
            return creationExtras
        }
        // requireActivity throws if the fragment has no activity yet.
        return this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
