package com.lanlatix.weparty.module.anchor

import androidx.lifecycle.o0O0ooO_2
import com.lanlatix.frame.aab.ChainedService
import anchor.AnchorViewModel2

interface IAnchorService : ChainedService<IAnchorService> {

    fun refresh()
    /**
     * The result is nullable, and AnchorModule's fallback always returns null.
     */
    fun getOwnerController(owner: o0O0ooO_2): AnchorViewModel2?
}
