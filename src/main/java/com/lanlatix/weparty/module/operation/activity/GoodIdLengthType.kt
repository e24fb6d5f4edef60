package com.lanlatix.weparty.module.operation.activity

/**
 * Length class of a good-id (numeric special id) reward, as RewardDetailData.goodIdLengthType
 * carries it for ProductTypeConstant.GoodId rewards.
 */
enum class GoodIdLengthType(val type: Int) {
    GoodId3(3),
    GoodId4(4),
    GoodId5(5),
    GoodId6(6),
    GoodId7_8(7),
}
