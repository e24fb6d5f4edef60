// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served): the animation config read from a file's vapc box.
package com.tencent.qgame.animplayer

class AnimConfig {
    var version = 2
    var totalFrames = 0
    var width = 0
    var height = 0
    var videoWidth = 0
    var videoHeight = 0
    var fps = 0
    var isMix = false

    override fun toString(): String =
        "AnimConfig(version=$version, totalFrames=$totalFrames, width=$width, height=$height, videoWidth=$videoWidth, videoHeight=$videoHeight, fps=$fps, isMix=$isMix)"
}
