/*
 * Holds computed edge margins and a layout gravity; toString leaves out gravity.
 */
package app.guide.layout

data class MarginInfo(var left: Int = 0, var top: Int = 0, var right: Int = 0, var bottom: Int = 0, var gravity: Int = 0) {

    override fun toString(): String {
        return "MarginInfo{$left,$top,$right,$bottom}"
    }
}
