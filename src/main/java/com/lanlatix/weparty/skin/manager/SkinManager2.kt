package com.lanlatix.weparty.skin.manager

import com.lanlatix.frame.frame.IFrame as ActivityLifecycleListener
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.skin.data.SkinResourceType
import com.lanlatix.weparty.module.store.data.GoodUseStatus as SkinUseStatus
import skinmodel.SkinInfo
import skinmodel.SkinResource
import skinlistener.SkinChangeListener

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

    /** Applies the skin (null: none): downloads its resources when needed and publishes them. */
    fun useSkin(skinInfo: SkinInfo?)

    /** Asks the server for the region's and the user's skin and applies it (forceNet), or applies the local one again. */
    fun getCurrentSkin(forceNet: Boolean)

    /** The default skin's good (id -1). */
    fun isDefaultSkin(goodsId: Long): Boolean

    fun setSkinEnabled(enabled: Boolean)

    fun getGoodInfo(status: SkinUseStatus): SkinGoodInfo

    fun isSkinInUse(goodId: Long?): Boolean

    /**
     * Returns non-null even though setCurrentTheme accepts null, so implementations need some
     * theme to return after null is set.
     */
    fun getCurrentTheme(): SkinInfo
}
