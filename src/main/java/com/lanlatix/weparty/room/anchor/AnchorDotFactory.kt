/*
 * Returns a new AnchorDot with no children each time it is invoked.
 */
package com.lanlatix.weparty.room.anchor

internal object AnchorDotFactory : () -> AnchorDot {
    override fun invoke(): AnchorDot {
        return AnchorDot()
    }
}
