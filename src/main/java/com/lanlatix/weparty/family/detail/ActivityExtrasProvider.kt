/*
 * Supplies CreationExtras for a view model lookup, using the producer's non-null result if there
 * is one and otherwise the host activity's default extras.
 */
package com.lanlatix.weparty.family.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // requireActivity throws if the fragment has no activity yet.
        return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
