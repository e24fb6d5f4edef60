package danmaku.entity

import java.util.Locale

/**
 * 生成带有前缀的 id.
 */
fun nextIdWithPrefix(prefix: String): String = "$prefix${nextId()}"

/**
 * Shared by all id functions; for example, counter 7 gives "0000000007".
 */
private var counter = 0

/**
 * 生成十位数字 id.
 * 格式为数字长度为 10 位，不足的前面补 0
 */
@Synchronized
fun nextId(): String = String.format(Locale.ENGLISH, "%010d", counter++)

/**
 * 生成 fallback id.
 */
fun nextFallbackId(): String = "zzzzzzzzzz${nextId()}"
