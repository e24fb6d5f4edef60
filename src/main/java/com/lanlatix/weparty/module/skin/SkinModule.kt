package com.lanlatix.weparty.module.skin

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.skin.data.SkinResourceType
import skinmodel.SkinResource

/**
 * Holds no skin state of its own. Every call is forwarded to impl, so results depend entirely
 * on whether the feature has loaded.
 */
object SkinModule : BaseDynamicModule<ISkinService>(ISkinService::class), ISkinService {

    override val featureName: String get() = "skin"

    // 模块未初始化时的空实现
    override fun emptyService(): ISkinService = object : ISkinService {
        override fun reload() {

        }

        // Callers must treat null as "no skin" for this type, because this is all they get before
        // loading.
        override fun getSkinResource(type: SkinResourceType): SkinResource? {
            return null
        }

        override fun setEnabled(enabled: Boolean) {
        }

        override val impl: ISkinService? get() {
            return null
        }
    }

    override fun reload() {
        impl.reload()
    }

    override fun getSkinResource(type: SkinResourceType): SkinResource? {
        return impl.getSkinResource(type)
    }

    override fun setEnabled(enabled: Boolean) {
        impl.setEnabled(enabled)
    }
}
