package com.lanlatix.frame.effect.data

/**
 * 动画结束后显示的帧
 */
enum class AnimFillMode {
    // 执行动画的最后一帧
    Forward,
    // 执行动画的第一帧
    Backward,
    // 清空显示
    Clear;
}
