package com.lanlatix.weparty.module.entereffect

import androidx.lifecycle.o0O0ooO_2
import app.media.MediaRepository
import com.lanlatix.frame.aab.ChainedService

interface IEnterEffectService: ChainedService<IEnterEffectService> {
    fun prepare()
    /**
     * May return null, for example from the no-op service, so callers must check before showing
     * the view.
     */
    fun createEffectView(owner: o0O0ooO_2): MediaRepository?
}
