/*
 * Pairs a purchase result code with the purchase info, which may be null.
 */
package purchase.google

import app.recharge.PurchaseInfo

data class PurchaseResult(val resCode: Int, val purchaseInfo: PurchaseInfo?)
