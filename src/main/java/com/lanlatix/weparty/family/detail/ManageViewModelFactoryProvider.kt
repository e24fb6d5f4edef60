/*
 * Singleton provider that builds a new FamilyViewModelFactory on every invocation; it never keeps
 * or shares a factory.
 */
package com.lanlatix.weparty.family.detail

import androidx.lifecycle.ViewModelProvider
import family.viewmodel.FamilyViewModelFactory
import kotlin.jvm.functions.Function0

internal object ManageViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return FamilyViewModelFactory()
    }
}
