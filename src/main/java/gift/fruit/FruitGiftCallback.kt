/*
 * Asks the host for a View tied to a gift, or for null.
 */
package gift.fruit

import android.view.View
import com.lanlatix.weparty.module.gift.data.GiftInfo

interface FruitGiftCallback {
    fun getFruitGiftStartView(giftInfo: GiftInfo): View?
}
