/*
 * A fun interface, so a lambda can receive the data of the tapped video.
 */
package youtube.list

import com.lanlatix.weparty.module.youtube.data.YoutubeVideoData

fun interface VideoClickListener {
    fun onVideoClick(data: YoutubeVideoData)
}
