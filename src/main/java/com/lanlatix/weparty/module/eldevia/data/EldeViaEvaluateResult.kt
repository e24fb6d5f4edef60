package com.lanlatix.weparty.module.eldevia.data

/**
 * 演唱评价结果: how the audience judged a singer's turn (the int the game info carries).
 */
enum class EldeViaEvaluateResult(val result: Int) {
    SUCCESS(1), // 成功
    FAIL(2), // 失败
    OUT(3); // 淘汰

    companion object {
        /** Unknown or missing results give null. */
        fun fromResult(result: Int?): EldeViaEvaluateResult? = entries.firstOrNull { it.result == result }
    }
}
