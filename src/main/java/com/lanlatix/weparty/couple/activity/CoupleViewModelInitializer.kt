/*
 * Builds a fresh CoupleViewModelFactory on every invocation, serving as a view-model factory
 * producer.
 */
package com.lanlatix.weparty.couple.activity

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory

internal object CoupleViewModelInitializer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = CoupleViewModelFactory()
}
