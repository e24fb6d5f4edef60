/*
 * Holds one Path object, created once and reachable anywhere in this module.
 */
package svga.entity

import android.graphics.Path

internal object SharedPathHolder {

    val sharedPath = Path()
}
