package com.lanlatix.weparty.youtube.view

import org.json.JSONObject

/**
 * The official player page's settings (YouTubePlayerWebView.loadOfficialOrigin): the origin its
 * inline page loads under and the iframe player's playerVars, as the JavaScript object the page
 * injects. The app draws its own controls (YoutubePlayControlsView) over the player.
 */
class GiftItem(private val origin: String, private val playerVars: Map<String, Any>) {

    fun baseUrl(): String = origin

    fun methodName(): String = JSONObject(playerVars).toString()

    companion object {
        fun empty() = GiftItem("https://www.youtube.com", mapOf("controls" to 0, "playsinline" to 1))
    }
}
