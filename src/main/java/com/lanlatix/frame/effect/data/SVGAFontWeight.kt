package com.lanlatix.frame.effect.data

/**
 * 当 SVGA 文字排版需要强制使用指定字体时，指定文字的字重
 */
enum class SVGAFontWeight(val weight : Int) {
    // 常规
    REGULAR(0),
    // 中等
    MEDIUM(1),
    // 半粗
    SEMIBOLD(2),
    // 粗体
    BOLD(3),
}
