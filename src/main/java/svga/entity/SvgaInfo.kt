package svga.entity

/**
 * Plain value holder; equality compares all four fields.
 */
data class SvgaInfo(
    // 动画宽度
    val width: Double,
    // 动画高度
    val height: Double,
    // 动画帧数
    val frames: Int,
    // 动画的帧率
    val fps: Int
)
