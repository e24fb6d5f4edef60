package app.progress2

/**
 * 进度条渐变色
 */
data class ProgressColor(val colors: List<Int>, val positions: List<Float>)
