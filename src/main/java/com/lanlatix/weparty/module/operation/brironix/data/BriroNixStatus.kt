package com.lanlatix.weparty.module.operation.brironix.data

/**
 * 礼物愿望状态: the status code the server sends for a user's wish list and for each wished gift.
 */
enum class BriroNixStatus(val status: Int) {
    UnWish(0), // 未许愿
    Wished(1), // 已许愿
    Completed(2); // 已完成

    companion object {
        /**
         * Unknown status codes give null.
         */
        fun fromStatus(status: Int?): BriroNixStatus? = entries.firstOrNull { it.status == status }

        fun of(status: Int?): BriroNixStatus? = fromStatus(status)

        fun fromValue(status: Int?): BriroNixStatus? = fromStatus(status)
    }
}
