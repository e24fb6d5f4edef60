package com.lanlatix.weparty.module.entereffect

import androidx.lifecycle.o0O0ooO_2
import app.media.MediaRepository
import com.lanlatix.frame.aab.BaseDynamicModule

/**
 * No-op service: prepare does nothing and createEffectView returns null, so callers must handle a
 * missing view.
 */
object EnterEffectModule : BaseDynamicModule<IEnterEffectService>(IEnterEffectService::class), IEnterEffectService {
    override fun getFeatureName(): String = "entereffect"

    override fun prepare() {
        // Install is requested on every call, before delegating to getImpl().
        requestInstall()
        getImpl().prepare()
    }

    override fun createEffectView(owner: o0O0ooO_2): MediaRepository? {
        requestInstall()
        return getImpl().createEffectView(owner)
    }

    override fun emptyService(): IEnterEffectService {
        return object : IEnterEffectService {
            override fun getImpl(): IEnterEffectService? = null
            override fun prepare() {}
            override fun createEffectView(owner: o0O0ooO_2): MediaRepository? = null
        }
    }
}
