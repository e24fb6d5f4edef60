package app.rocket

/**
 * [currRoundNum] 当前轮次
 * [totalRoundNum] 总共轮次
 * [nextRoundStartSec] 礼物池刷新剩余时间
 */
data class RocketRoundInfo(
    val currRoundNum: Int,
    val totalRoundNum: Int,
    val nextRoundStartSec: Int,
    val needShowGuide: Boolean = false,// 是否需要显示引导提示
    val ableSwitchRound: Boolean = false//是否轮次可以切换
)
