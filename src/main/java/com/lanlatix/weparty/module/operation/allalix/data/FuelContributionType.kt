/*
 * Maps the integer type of a fuel contribution to named constants.
 */
package com.lanlatix.weparty.module.operation.allalix.data

/** 加油类型 */
enum class FuelContributionType(val type: Int) {
    /** 首充 */
    FIRST_RECHARGE(1),

    /** 充值 */
    RECHARGE(2),

    /** 送礼 */
    SEND_GIFT(3);

    companion object {
        fun isSendGift(type: FuelContributionType?): Boolean {
            return type == SEND_GIFT
        }

        /**
         * Searches the entries in turn; an unknown code such as 4 gives null, and isSendGift(null)
         * is false.
         */
        fun findByType(type: Int): FuelContributionType? {
            return FuelContributionType.entries.find { it.type == type }
        }
    }
}
