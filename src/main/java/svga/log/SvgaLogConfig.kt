package svga.log

import com.opensource.svgaplayer.control.SVGAManager

/**
 * SVGA 日志配置类
 */
internal object SvgaLogConfig {

    // 默认日志实现
    var logger: SvgaLogger = DefaultSvgaLogger()

    // 日志开关标志
    var debugEnabled = SVGAManager.getConfig().isDebug
}
