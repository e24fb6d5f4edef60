/*
 * Wraps a coin purchase notification as a list item whose count reports notifyCode and whose type
 * is a fixed string.
 */
package purchase.coin

import app.option.ItemData
import app.recharge.UserPurchaseCoinNotify

class PurchaseCoinNotify(
    val notifyCode: Int,
    val purchaseCoinNotify: UserPurchaseCoinNotify
) : ItemData {

    override val count: Int
        get() = notifyCode

    override val type: String
        get() = "purchase_coin_notify"
}
