/*
 * Exposes the enter-effect feature through IEnterEffectService. prepare starts the shared manager
 * listening for room messages. createEffectView returns the owner's EnterEffectViewModel as a
 * MediaRepository; the view model is created on the first request, and later calls with the same
 * owner get the same instance.
 */
package com.lanlatix.weparty.entereffect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.media.MediaRepository
import com.lanlatix.weparty.entereffect.manager.getEnterEffectManager
import com.lanlatix.weparty.entereffect.viewmodel.EnterEffectViewModel
import com.lanlatix.weparty.entereffect.viewmodel.EnterEffectViewModelFactory
import com.lanlatix.weparty.module.entereffect.IEnterEffectService

class EnterEffectServiceImpl : IEnterEffectService  {

    override val impl: IEnterEffectService get() = this

    override fun prepare() {
        getEnterEffectManager().reset()
    }

    override fun createEffectView(owner: ViewModelStoreOwner): MediaRepository {
        return ViewModelProvider(owner, EnterEffectViewModelFactory()).get(EnterEffectViewModel::class.java)
    }
}
