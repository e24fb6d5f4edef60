package com.lanlatix.weparty.module.operation.activity

/**
 * Length class of a string id (SID) reward, as RewardDetailData.goodIdLengthType carries it for
 * ProductTypeConstant.SID rewards.
 */
enum class StrGoodIdLengthType(val type: Int) {
    GoodId6(6),
    GoodId7(7),
    GoodId8_12(8),
}
