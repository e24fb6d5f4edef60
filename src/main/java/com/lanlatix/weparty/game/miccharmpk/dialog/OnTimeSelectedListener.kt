package com.lanlatix.weparty.game.miccharmpk.dialog

/**
 * 选择时间弹窗设置的监测回调
 */
interface OnTimeSelectedListener {
    /**
     * @param hourIndex 小时索引：范围[0, 23]
     * @param minuteIndex 分钟索引：范围[0, 59]
     */
    fun onTimeSelected(hourIndex: Int, minuteIndex: Int)
}
