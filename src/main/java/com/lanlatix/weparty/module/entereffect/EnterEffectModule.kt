/*
 * Exposes the enter-effect service as a dynamic feature module named "entereffect". Each public
 * call first requests the feature's install and then forwards to impl, so callers never touch impl
 * directly.
 */
package com.lanlatix.weparty.module.entereffect

import androidx.lifecycle.ViewModelStoreOwner
import app.media.MediaRepository
import com.lanlatix.frame.aab.BaseDynamicModule

object EnterEffectModule : BaseDynamicModule<IEnterEffectService>(IEnterEffectService::class), IEnterEffectService {
    override val featureName: String get() = "entereffect"

    override fun prepare() {
        // Install is requested on every call, before delegating to impl.
        requestInstall()
        impl.prepare()
    }

    override fun createEffectView(owner: ViewModelStoreOwner): MediaRepository? {
        // Same order as prepare: install request first, then delegation; the result may be null.
        requestInstall()
        return impl.createEffectView(owner)
    }

    /**
     * Fallback implementation: impl is null, prepare does nothing and no effect view is created.
     */
    override fun emptyService(): IEnterEffectService {
        return object : IEnterEffectService {
            override val impl: IEnterEffectService? get() = null
            override fun prepare() {}
            override fun createEffectView(owner: ViewModelStoreOwner): MediaRepository? = null
        }
    }
}
