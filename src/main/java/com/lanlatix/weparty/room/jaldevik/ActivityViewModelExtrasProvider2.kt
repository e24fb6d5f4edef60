/*
 * Supplies CreationExtras for an activity-scoped ViewModel: the given producer's result if one
 * exists, otherwise the host activity's default extras.
 */
package com.lanlatix.weparty.room.jaldevik

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider2(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment): () -> CreationExtras {
        override fun invoke() = extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
