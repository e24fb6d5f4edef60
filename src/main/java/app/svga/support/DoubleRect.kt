/*
 * Holds a rectangle's four edges as immutable doubles.
 */
package app.svga.support

class DoubleRect(val left: Double, val top: Double, val right: Double, val bottom: Double)
