// Stand-in for the SVGA player's (com.opensource.svgaplayer, not served by any registry) play
// callback: each event has an empty default, callers override the ones they need.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onStart() {}

    fun onPause() {}

    fun onFinished() {}

    fun onRepeat() {}

    /** [frame] just drawn; [percentage] of the animation played, 0..1. */
    fun onStep(frame: Int, percentage: Double) {}
}
