package com.lanlatix.weparty.skin.manager

import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.skin.data.SkinResourceType
import com.lanlatix.weparty.module.skin.data.SkinUseStatus
import skinmodel.SkinInfo
import skinmodel.SkinResource
import skinevent.SkinChangeListener

/**
 * 皮肤
 */
interface SkinManager2 : ActivityLifecycleListener<SkinChangeListener> {
    fun reload()

    /**
     * Callers must handle a null result, since no resource is guaranteed for every type.
     */
    fun getResource(resourceType: SkinResourceType): SkinResource?

    fun setCurrentTheme(skinInfo: SkinInfo?)

    fun setSkinEnabled(enabled: Boolean)

    fun getGoodInfo(status: SkinUseStatus): SkinGoodInfo

    fun isSkinInUse(goodId: Long?): Boolean

    /**
     * Returns non-null even though setCurrentTheme accepts null, so implementations need some
     * theme to return after null is set.
     */
    fun getCurrentTheme(): SkinInfo
}
