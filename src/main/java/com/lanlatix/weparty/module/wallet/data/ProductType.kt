/*
 * Its single Coin entry pairs the product name "coin" with the integer type
 * ProductTypeConstant.Coin.type.
 */
package com.lanlatix.weparty.module.wallet.data

import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant

enum class ProductType(val type: String, val value: Int) {
    Coin("coin", ProductTypeConstant.Coin.type),
    ;
}
