// Stand-in for the SVGA player's (com.opensource.svgaplayer, not served by any registry)
// compliance check result of one animation: its name, the report text, and whether it passed.
package checkresult

class SvgaCheckResult(val name: String?, val info: String?, private val passed: Boolean) {
    fun isPassed(): Boolean = passed
}
