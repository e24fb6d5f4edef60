/*
 * Item data for a match-order float, exposing its float id as count and using a fixed type key.
 */
package com.lanlatix.weparty.call.match.view

import app.call.match.MatchOrderInfo
import app.option.ItemData

class CallMatchOrderFloatData(
    private val floatId: Int,
    val orderInfo: MatchOrderInfo,
    val userType: Int,
) : ItemData {

    override val count: Int
        get() = floatId

    override val type: String
        get() = "call_match_order_notify"
}
