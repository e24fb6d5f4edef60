// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served): reads MP4 box headers and the vapc box.
package com.tencent.qgame.animplayer

import com.tencent.qgame.animplayer.file.FileContainer
import org.json.JSONObject

object AnimConfigManager {

    /** An MP4 box header: its whole length (header included) and its 4-letter type. */
    class BoxHead(val length: Long, val type: String)

    /** Reads an 8-byte box header (big-endian length, then type); null when shorter. */
    fun parseBoxHead(data: ByteArray): BoxHead? {
        if (data.size < 8) return null
        var length = 0L
        for (i in 0 until 4) length = (length shl 8) or (data[i].toLong() and 0xff)
        return BoxHead(length, String(data, 4, 4, Charsets.US_ASCII))
    }

    /** The config in the file's top-level vapc box (a JSON "info" object); null when it has none. */
    fun parseVapc(file: FileContainer): AnimConfig? {
        return try {
            file.use {
                val head = ByteArray(8)
                while (it.read(head) == 8) {
                    val box = parseBoxHead(head) ?: return null
                    if (box.length < 8) return null
                    if (box.type == "vapc") {
                        val body = ByteArray((box.length - 8).toInt())
                        if (it.read(body) != body.size) return null
                        val info = JSONObject(String(body, Charsets.UTF_8)).getJSONObject("info")
                        return AnimConfig().apply {
                            version = info.optInt("v", 2)
                            totalFrames = info.optInt("f")
                            width = info.optInt("w")
                            height = info.optInt("h")
                            videoWidth = info.optInt("videoW")
                            videoHeight = info.optInt("videoH")
                            fps = info.optInt("fps")
                            isMix = info.has("src")
                        }
                    }
                    it.skip(box.length - 8)
                }
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
