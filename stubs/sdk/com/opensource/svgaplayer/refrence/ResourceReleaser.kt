// Stand-in for the SVGA player's (com.opensource.svgaplayer, not served by any registry) releaser
// of a shared value, called once when its last reference goes.
package com.opensource.svgaplayer.refrence

fun interface ResourceReleaser<T> {
    fun release(value: T)
}
