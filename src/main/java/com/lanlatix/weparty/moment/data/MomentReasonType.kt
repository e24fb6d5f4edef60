/*
 * Integer reason codes for moment operations, holding one entry.
 */
package com.lanlatix.weparty.moment.data

enum class MomentReasonType(val value: Int) {
    // 删除动态评论
    DELETE_MOMENT_REPLY_TYPE(9)
}
