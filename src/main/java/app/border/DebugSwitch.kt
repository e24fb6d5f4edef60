/*
 * Holds one global flag that BorderDrawable checks on every draw.
 */
package app.border

object DebugSwitch {
    var enabled = false
}
