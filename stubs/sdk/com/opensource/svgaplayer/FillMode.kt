// Stand-in for the SVGA player's (com.opensource.svgaplayer, not served by any registry) fill
// mode: what the view shows once the animation ends.
package com.opensource.svgaplayer

enum class FillMode {
    /** the first frame */
    Backward,

    /** the last frame */
    Forward,

    /** nothing */
    Clear
}
