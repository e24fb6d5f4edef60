package com.lanlatix.weparty.zalvovo.data

/**
 * 原生调用游戏的操作码: the op of an opGame call (BaseCocosWebGameViewModel.sendToGame).
 */
enum class NativeToGameOp(val op: Int) {
    MIC_STATUS(1), // 麦位状态
    OP_PLAYER_SPEAKING(2), // 玩家说话
}
