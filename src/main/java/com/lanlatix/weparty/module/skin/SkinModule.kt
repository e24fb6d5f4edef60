package com.lanlatix.weparty.module.skin

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import skinresource.SkinResource

/**
 * Holds no skin state of its own. Every call is forwarded to getImpl(), so results depend entirely
 * on whether the feature has loaded.
 */
object SkinModule : BaseDynamicModule<ISkinService>(ISkinService::class), ISkinService {

    override val featureName: String = "skin"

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

        override fun getImpl(): ISkinService? {
            return null
        }
    }

    override fun reload() {
        getImpl().reload()
    }

    override fun getSkinResource(type: SkinResourceType): SkinResource? {
        return getImpl().getSkinResource(type)
    }

    override fun setEnabled(enabled: Boolean) {
        getImpl().setEnabled(enabled)
    }
}
