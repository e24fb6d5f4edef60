package com.lanlatix.weparty.module.anchor

import androidx.lifecycle.o0O0ooO_2
import com.lanlatix.frame.aab.BaseDynamicModule
import anchor.AnchorViewModel2

object AnchorModule : BaseDynamicModule<IAnchorService>(IAnchorService::class),IAnchorService {
    override val featureName = "anchor"


    /**
     * Fallback implementation: refresh does nothing and getOwnerController always returns null.
     */
    override fun createImpl(): IAnchorService {
        return object : IAnchorService {
            override fun getImpl(): IAnchorService? = null
            override fun getOwnerController(owner: o0O0ooO_2): AnchorViewModel2? = null
            override fun refresh() {
            }
        }
    }

    override fun refresh() {
        getImpl().refresh()
    }

    /**
     * Forwards straight to getImpl(), so callers must accept a null controller.
     */
    override fun getOwnerController(owner: o0O0ooO_2): AnchorViewModel2? {
        return getImpl().getOwnerController(owner)
    }
}
