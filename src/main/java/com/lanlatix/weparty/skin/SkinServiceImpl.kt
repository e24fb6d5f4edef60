/*
 * Implements ISkinService by forwarding each call unchanged to the manager from getSkinManager:
 * reloading, looking up a resource by type (the result may be null) and turning skins on or off.
 */
package com.lanlatix.weparty.skin

import com.lanlatix.weparty.module.skin.ISkinService
import com.lanlatix.weparty.skin.data.SkinResourceType
import com.lanlatix.weparty.skin.manager.getSkinManager
import skinmodel.SkinResource

class SkinServiceImpl : ISkinService{

    override fun reload() {
        getSkinManager().reload()
    }

    override fun getSkinResource(type: SkinResourceType): SkinResource? {
        return getSkinManager().getResource(type)
    }

    override fun setEnabled(enabled: Boolean) {
        getSkinManager().setSkinEnabled(enabled)
    }
}
