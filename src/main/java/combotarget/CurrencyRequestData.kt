package combotarget

import com.lanlatix.weparty.module.gift.data.ComboTarget

/**
 * The SVGA tip that the gift notice row plays when a combo reaches a [ComboTarget].
 */
object CurrencyRequestData {
    fun assetFor(target: ComboTarget): String = "gift_combo_target_${target.combo}.svga"
}
