// Stand-in for the SVGA player's parser (com.opensource.svgaplayer, not served by any registry):
// reads an animation's view box, frame rate and frame count from a .svga file (format 2: a
// zlib-deflated protobuf movie; format 1: a zip holding movie.binary or movie.spec); it decodes no
// images, sprites or sounds.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.opensource.svgaplayer.utils.SVGARect
import java.io.InputStream
import java.net.URL
import java.util.zip.InflaterInputStream
import java.util.zip.ZipInputStream
import org.json.JSONObject

class SVGAParser(context: Context?) {
    private val context = context?.applicationContext

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError() {}

        /** [e] why the file could not be read; by default reported as [onError]. */
        fun onError(e: Throwable?) {
            onError()
        }
    }

    /** Parses on the calling thread: the callback has run when this returns. */
    @JvmOverloads
    fun decodeFromInputStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCompletion?,
        closeInputStream: Boolean = false
    ) {
        // This stub parses and runs the callback before returning, and it never uses cacheKey. The
        // player's parser instead parses on its own thread pool, posts the callback to the main
        // thread, and caches the unpacked file under cacheKey.
        val entity = try {
            parse(inputStream.readBytes())
        } catch (e: Exception) {
            callback?.onError(e)
            return
        } finally {
            if (closeInputStream) inputStream.close()
        }
        callback?.onComplete(entity)
    }

    /** Parses the app asset [name] on the calling thread. */
    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val stream = try {
            (context ?: throw IllegalStateException("SVGAParser has no context")).assets.open(name)
        } catch (e: Exception) {
            callback?.onError(e)
            return
        }
        decodeFromInputStream(stream, name, callback, true)
    }

    /** Downloads and parses on a background thread; the callback runs on the main thread. */
    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        // Each call starts a new thread, downloads the file again and returns nothing. The
        // player's parser caches downloads and returns a function that cancels the request.
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val entity = url.openStream().use { parse(it.readBytes()) }
                main.post { callback?.onComplete(entity) }
            } catch (e: Exception) {
                main.post { callback?.onError(e) }
            }
        }.start()
    }

    private fun parse(bytes: ByteArray): SVGAVideoEntity {
        if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
            return parseZip(bytes)
        }
        return parseMovie(InflaterInputStream(bytes.inputStream()).use { it.readBytes() })
    }

    private fun parseZip(bytes: ByteArray): SVGAVideoEntity {
        ZipInputStream(bytes.inputStream()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                when (entry.name.substringAfterLast('/')) {
                    "movie.binary" -> return parseMovie(zip.readBytes())
                    "movie.spec" -> return parseSpec(String(zip.readBytes(), Charsets.UTF_8))
                }
                entry = zip.nextEntry
            }
        }
        throw IllegalArgumentException("svga zip holds no movie.binary or movie.spec")
    }

    private fun parseSpec(json: String): SVGAVideoEntity {
        val movie = JSONObject(json).getJSONObject("movie")
        val viewBox = movie.optJSONObject("viewBox")
        return SVGAVideoEntity(
            SVGARect(0.0, 0.0, viewBox?.optDouble("width", 0.0) ?: 0.0, viewBox?.optDouble("height", 0.0) ?: 0.0),
            movie.optInt("fps", DEFAULT_FPS),
            movie.optInt("frames", 0)
        )
    }

    /** MovieEntity: field 2 is its MovieParams (1 view box width, 2 height, 3 fps, 4 frames). */
    private fun parseMovie(movie: ByteArray): SVGAVideoEntity {
        val reader = ProtoReader(movie, 0, movie.size)
        while (reader.hasMore()) {
            val key = reader.varint().toInt()
            if (key ushr 3 == 2 && key and 7 == 2) {
                val length = reader.varint().toInt()
                return parseParams(ProtoReader(movie, reader.pos, reader.pos + length))
            }
            reader.skip(key and 7)
        }
        throw IllegalArgumentException("svga movie holds no params")
    }

    private fun parseParams(reader: ProtoReader): SVGAVideoEntity {
        var width = 0f
        var height = 0f
        var fps = DEFAULT_FPS
        var frames = 0
        while (reader.hasMore()) {
            val key = reader.varint().toInt()
            val field = key ushr 3
            val wire = key and 7
            when {
                field == 1 && wire == 5 -> width = reader.float()
                field == 2 && wire == 5 -> height = reader.float()
                field == 3 && wire == 0 -> fps = reader.varint().toInt()
                field == 4 && wire == 0 -> frames = reader.varint().toInt()
                else -> reader.skip(wire)
            }
        }
        return SVGAVideoEntity(SVGARect(0.0, 0.0, width.toDouble(), height.toDouble()), fps, frames)
    }

    private class ProtoReader(private val data: ByteArray, var pos: Int, private val limit: Int) {
        init {
            require(limit <= data.size) { "svga movie is cut short" }
        }

        fun hasMore() = pos < limit

        fun varint(): Long {
            var result = 0L
            var shift = 0
            while (true) {
                require(pos < limit && shift < 64) { "svga movie is cut short" }
                val b = data[pos++].toInt()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
            }
        }

        fun float(): Float {
            require(pos + 4 <= limit) { "svga movie is cut short" }
            var bits = 0
            for (i in 3 downTo 0) bits = (bits shl 8) or (data[pos + i].toInt() and 0xff)
            pos += 4
            return Float.fromBits(bits)
        }

        fun skip(wire: Int) {
            when (wire) {
                0 -> varint()
                1 -> pos += 8
                2 -> {
                    val length = varint().toInt()
                    pos += length
                }
                5 -> pos += 4
                else -> throw IllegalArgumentException("svga movie has wire type $wire")
            }
        }
    }

    private companion object {
        /** The player's frame rate when a file names none. */
        const val DEFAULT_FPS = 20
    }
}
