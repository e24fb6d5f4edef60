/*
 * Contract for a chained skin service: callers reload skin data, look up a resource by type, or
 * switch skins on and off.
 */
package com.lanlatix.weparty.module.skin

import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.skin.data.SkinResourceType
import skinmodel.SkinResource

interface ISkinService : ChainedService<ISkinService> {
    /**
     * 重载皮肤数据
     */
    fun reload()

    /**
     * 根据类型获取皮肤资源
     */
    fun getSkinResource(type: SkinResourceType): SkinResource?

    /**
     * 皮肤开关
     */
    fun setEnabled(enabled: Boolean)
}
