package com.lanlatix.weparty.module.eldevia.data

/**
 * 抢麦游戏阶段: the phases of a mic-grab game in the order they run, with the int the server's
 * game info carries as its state.
 */
enum class EldeViaGameStatus(val state: Int) {
    NONE(0), // 无游戏
    PREPARE(1), // 准备中
    PREPARE_COUNT_DOWN(2), // 准备倒计时
    START_GAME(3), // 游戏开始
    LEADER_SING(4), // 领唱
    GRAB_MIC_COUNT_DOWN(5), // 抢麦倒计时
    GRAB_MIC(6), // 抢麦
    GRAB_MIC_RESULT(7), // 抢麦结果
    SINGER_SING(8), // 演唱
    EVALUATE(9), // 评价
    EVALUATE_RESULT(10); // 评价结果

    /** True when this phase is [status] or one that comes after it. */
    fun isAtLeast(status: EldeViaGameStatus): Boolean = ordinal >= status.ordinal

    companion object {
        /** Unknown or missing states give null. */
        fun fromState(state: Int?): EldeViaGameStatus? = entries.firstOrNull { it.state == state }
    }
}
