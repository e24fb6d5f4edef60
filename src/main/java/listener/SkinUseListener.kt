package listener

import com.lanlatix.weparty.module.skin.data.SkinGoodInfo

/**
 * Told when a skin card's use button is tapped.
 */
interface SkinUseListener {
    fun onUseClick(skinGoodInfo: SkinGoodInfo)
}
