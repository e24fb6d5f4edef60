/*
 * Registers four route strings, each mapped to a YouTube-related fragment class, and no activities
 * or dialogs appear here.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.youtube.AddYoutubeVideoFragment
import com.lanlatix.weparty.youtube.ManualAddYoutubeVideoFragment
import com.lanlatix.weparty.youtube.YoutubeFragment
import com.lanlatix.weparty.youtube.YoutubeVideoListFragment

class RouterInit_module_youtube : IRouterInit {
    override val routeMap: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        // "/manual_add_youtube" and "/add_youtube" are separate keys leading to two different
        // fragment classes.
        put("/manual_add_youtube", ManualAddYoutubeVideoFragment::class.java)
        put("/add_youtube", AddYoutubeVideoFragment::class.java)
        put("/youtube_video_list", YoutubeVideoListFragment::class.java)
        put("/youtube", YoutubeFragment::class.java)
    }
}
