/*
 * Supplies a ViewModelProvider.Factory, creating a fresh ProfileViewModelFactory on every invoke
 * call, with nothing cached.
 */
package com.lanlatix.weparty.profile.me

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory

internal object ProfileViewModelInitializer : Function0<ViewModelProvider.Factory> {
    
    override fun invoke(): ViewModelProvider.Factory {
        return ProfileViewModelFactory()
    }
}
