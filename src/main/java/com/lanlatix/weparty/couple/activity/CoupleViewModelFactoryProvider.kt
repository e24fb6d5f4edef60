/*
 * Stateless singleton that builds a new CoupleViewModelFactory on every call, so callers never
 * share one factory instance.
 */
package com.lanlatix.weparty.couple.activity

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory

internal object CoupleViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return CoupleViewModelFactory()
    }
}
