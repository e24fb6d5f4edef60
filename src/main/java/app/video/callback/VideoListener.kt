/*
 * A callback contract through which a selected VideoItem2 is passed to its implementer.
 */
package app.video.callback

import app.video.model.VideoItem2

interface VideoListener {
    fun onVideoSelected(videoItem: VideoItem2)
}
