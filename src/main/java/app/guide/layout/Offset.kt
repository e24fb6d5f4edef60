/*
 * Holds extra start and top pixel shifts, both zero by default.
 */
package app.guide.layout

data class Offset(var start: Int = 0, var top: Int = 0) {

    override fun toString(): String {
        return "Offset(start=$start, top=$top)"
    }
}
