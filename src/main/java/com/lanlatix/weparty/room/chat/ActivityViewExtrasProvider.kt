/*
 * Yields view-model creation extras: the supplied producer's result when a producer was given,
 * otherwise the host activity's default extras.
 */
package com.lanlatix.weparty.room.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityViewExtrasProvider(private val extrasProducer: Function0<CreationExtras>?, private val fragment: Fragment): Function0<CreationExtras> {
    public override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
