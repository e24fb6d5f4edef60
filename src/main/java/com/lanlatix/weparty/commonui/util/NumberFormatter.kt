package com.lanlatix.weparty.commonui.util

import java.util.Locale

// 千分位分隔符
fun formatGrouped(value: Long?): String? {
    // Locale.US fixes the comma separator, so 1234567 becomes "1,234,567". Null stays null.
    return value?.let { String.format(Locale.US, "%,d", it) }
}

/**
 * 数字化为 K 与 M, 并去除末尾多余的 0, 比如 1.4K,1.4M.
 */
fun formatCompact(value: Long): String {
    val str = when {
        value < 1000 -> value.toString() // 小于 1000 显示原数字
        value < 1000000 -> { // 1000 到 999999 显示 K
            // There is no rounding: 1500 gives "1.5K", 2000 gives "2K" after trimming "2.0", and
            // 1234 gives "1.234K". Negatives keep the first branch.
            val kValue = value.toDouble() / 1000
            val formatted = kValue.toString()
                .trimEnd('0') // 去除末尾多余0
                .trimEnd('.') // 去除末尾多余的小数点
            "${formatted}K"
        }
        else -> { // 大于等于 1000000 显示 M
            val mValue = value.toDouble() / 1000000
            val formatted = mValue.toString()
                .trimEnd('0')
                .trimEnd('.')
            "${formatted}M"
        }
    }
    return str
}
