/*
 * Gson model of one game's configuration; getBSConfig in BSJSBridge returns it, and the bridge
 * sends it back to the page as JSON.
 */
package com.lanlatix.weparty.webview.game

import com.google.gson.annotations.SerializedName

data class BSConfig(
    @SerializedName("appChannel")
    var appChannel: String,
    @SerializedName("appId")
    var appId: Long,
    @SerializedName("userId")
    var userId: Long,
    @SerializedName("code")
    var code: String,
    @SerializedName("roomId")
    var roomId: String,
    @SerializedName("gameMode")
    var gameMode: String,
    @SerializedName("language")
    var language: String,
    @SerializedName("gsp")
    var gsp: Int,
    @SerializedName("gameConfig")
    var gameConfig: GameConfig
)
