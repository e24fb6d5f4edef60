/*
 * Maps integer status codes to named states. getStatusBy returns null for codes with no entry; for
 * example, 5 gives null.
 */
package com.lanlatix.weparty.brilelio.data

enum class BrileLioStatus(val status: Int) {
    GUARD_FAIL(-1),       // 守护失败
    UN_START(0),          // 未开始
    GUARDING(1),          // 进行中
    GUARD_SUCCESS(2),     // 守护成功

    ROB(3),               // 抢夺中
    ROB_SUCCESS(4);       // 抢夺成功

    companion object {

        @JvmStatic
        fun getStatusBy(status: Int): BrileLioStatus? {
            return values().firstOrNull { it.status == status }
        }
    }

}
