/*
 * Defines the recharge statistics event that is reported under the name recharge_money_gold. Each
 * instance carries one StatAction and declares the property keys that can be reported with it. The
 * nested enums supply the coded values for the recharge step, the tapped button and the payment
 * type.
 */
package com.lanlatix.weparty.wallet.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class PayStatEvent(override val action: StatAction) : BaseReporter("recharge_money_gold") {

    /**
     * Each key wraps the field name sent in a report, such as currency or transaction_id.
     */
    val currencyKey = Property2("currency")
    val btnKey = Property2("btn")
    val typeKey = Property2("type")
    val amountKey = Property2("amount")
    val codeKey = Property2("code")
    val resultKey = Property2("result")
    val transactionIdKey = Property2("transaction_id")
    val externalOrderIdKey = Property2("external_order_id")
    val idKey = Property2("id")
    val opKey = Property2("op")
    val sourceKey = Property2("source")

    enum class Action(override val value: String, val desc: String) : StatAction {
        GET_RECHARGE_LIST("get_recharge_list", "获取后台充值套餐"),
        GET_THIRD_SKU_LIST("get_third_sku_list", "获取三方充值套餐"),
        CREATE_ORDER("create_order", "后台下单"),
        PAY("pay", "支付"),
        VERIFY_ORDER("verify_order", "验证订单"),
        CONSUME_ORDER("consume_order", "消费订单"),
        QUERY_PURCHASE("query_purchase", "查询订单"),
    }

    /**
     * Btn and Type also implement StatAction, so each entry exposes a value in the same way as
     * Action. Their values are numeric strings; for example, Btn.HISTORY reports as "2" and
     * Type.VISA reports as "4".
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        FAQ("1", "FAQ"),
        HISTORY("2", "充值历史"),
        RECHARGE("3", "充值档次按钮"),
    }

    enum class Type(override val value: String, val desc: String) : StatAction {
        GOOGLE("1", "谷歌支付"),
        ARTIFICIAL("2", "人工发放"),
        FAWRY("3","FAWRY"),
        VISA("4","VISA"),
        BENEFIT("5","BENEFIT"),
        KNET("6","KNET"),
        MADA("7","MADA"),
    }
}
