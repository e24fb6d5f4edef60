package skindata

import com.lanlatix.weparty.module.skin.data.SkinGoodInfo

/**
 * Skin goods compared as list items: the same good whatever its status or remaining time.
 */
object GiftItem {
    fun isSameSkin(first: SkinGoodInfo, second: SkinGoodInfo): Boolean = first.goodsId == second.goodsId
}
