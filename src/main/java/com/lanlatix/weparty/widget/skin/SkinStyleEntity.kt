package com.lanlatix.weparty.widget.skin

import com.lanlatix.weparty.skin.data.SkinColorStyle

/**
 * The current skin's colour style (null for the default skin), posted to getSkinStyleObserveData().
 */
data class SkinStyleEntity(val colorStyle: SkinColorStyle?)
