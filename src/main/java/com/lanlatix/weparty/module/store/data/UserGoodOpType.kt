package com.lanlatix.weparty.module.store.data

/**
 * What goods/use/{goodsId}/{optionType} does with an owned good: wear it (USE, after which its
 * status is GoodUseStatus.IN_USE) or take it off (NO_USE).
 */
enum class UserGoodOpType(val type: Int) {
    NO_USE(0),
    USE(1)
}
