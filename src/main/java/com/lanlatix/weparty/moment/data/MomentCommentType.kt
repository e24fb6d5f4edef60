/*
 * Integer codes for whether comments on a moment are allowed (1) or forbidden (2).
 */
package com.lanlatix.weparty.moment.data

enum class MomentCommentType(val value: Int) {
    // 评论允许
    ALLOW(1),

    // 评论禁止
    FORBID(2)
}
