/*
 * Supplies CreationExtras for an activity-scoped ViewModel, preferring a caller-given producer
 * over the host activity's defaults.
 */
package com.lanlatix.weparty.room.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * requireActivity throws if the fragment is not attached when this runs.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
