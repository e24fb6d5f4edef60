package com.lanlatix.weparty.module.anchor

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import anchor.AnchorViewModel2

object AnchorModule : BaseDynamicModule<IAnchorService>(IAnchorService::class),IAnchorService {
    override val featureName: String get() = "anchor"


    /**
     * Fallback implementation: refresh does nothing and getOwnerController always returns null.
     */
    override fun createImpl(): IAnchorService {
        return object : IAnchorService {
            override val impl: IAnchorService? get() = null
            override fun getOwnerController(owner: ViewModelStoreOwner): AnchorViewModel2? = null
            override fun refresh() {
            }
        }
    }

    override fun refresh() {
        impl.refresh()
    }

    /**
     * Forwards straight to impl, so callers must accept a null controller.
     */
    override fun getOwnerController(owner: ViewModelStoreOwner): AnchorViewModel2? {
        return impl.getOwnerController(owner)
    }

    /** The signed-out user's cached messages go (LoginManager's logout). */
    fun onLogout() = refresh()
}
