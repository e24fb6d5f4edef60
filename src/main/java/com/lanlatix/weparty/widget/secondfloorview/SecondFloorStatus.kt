package com.lanlatix.weparty.widget.secondfloorview

/**
 * 下拉刷新的状态。
 */
internal enum class SecondFloorStatus {
    // 正常状态
    STATE_NORMAL,
    // 开始下拉
    STATE_DRAGGING,
    // 下拉过程中，准备就绪
    STATE_PREPARED,
    // 进入二楼
    STATE_OPENING,
    // 已经处于二楼
    STATE_OPENED,
    // 触发关闭
    STATE_CLOSING,
    // 刷新中
    STATE_REFRESH
}
