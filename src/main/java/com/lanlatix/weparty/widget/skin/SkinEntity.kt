package com.lanlatix.weparty.widget.skin

import com.lanlatix.weparty.skin.data.SkinResourceType
import skinmodel.SkinResource

/**
 * 皮肤资源数据封装类
 */
data class SkinEntity(val type: SkinResourceType, val resource: SkinResource?)
