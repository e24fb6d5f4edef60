/*
 * Declares the enter-effect contract: a preparation step and an optional MediaRepository built for
 * a ViewModelStoreOwner.
 */
package com.lanlatix.weparty.module.entereffect

import androidx.lifecycle.ViewModelStoreOwner
import app.media.MediaRepository
import com.lanlatix.frame.aab.ChainedService

interface IEnterEffectService: ChainedService<IEnterEffectService> {
    fun prepare()
    fun createEffectView(owner: ViewModelStoreOwner): MediaRepository?
}
