/*
 * Compresses images and videos on the IO dispatcher and wraps the outcome in Result2 with a
 * CompressResult. An image is resized, then quality-compressed. A video is first probed for size,
 * bitrate and frame rate, then re-encoded through VideoCompressor (imported as EffectUtils) into a
 * new file under the video progress path. Small files, and some failure cases, come back with the
 * original path.
 */
package com.lanlatix.weparty.imageselect.util

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import androidx.annotation.OptIn
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.file.getVideoProgressPath
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.UriUtils
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.frame.util.getLengthKb
import com.lanlatix.weparty.imageselect.processor.ImageResizer
import com.lanlatix.weparty.imageselect.processor.QualityCompressor
import com.lanlatix.weparty.imageselect.util.VideoCompressor as EffectUtils
import kotlinx.coroutines.withContext
import app.log.Logger3
import androidx.media3.common.util.UnstableApi
import app.common.data.Result2
import app.common.data.ServerError
import java.io.File
import java.util.UUID
import kotlin.math.min

/**
 * When the resizer returns a path other than the input, that file is deleted after quality
 * compression. The size is read back from the final file. This function always returns Success,
 * and exceptions from any step propagate to the caller.
 */
suspend fun compressImage(path: String, reqWidth: Int, reqHeight: Int, maxSizeKB: Int, minQuality: Int) = withContext(Dispatcher.io) {
    val cache = ImageResizer(reqWidth, reqHeight).resize(path)
    val result = QualityCompressor(maxSizeKB, minQuality).compress(cache)
    if (path != cache) {
        cache.deleteIfExists()
    }
    val bitmapSize = UriUtils.getImageSize(result)
    Result2.Success(CompressResult(result, bitmapSize.first, bitmapSize.second))
}

/**
 * getVideoMessage catches its own errors and reports zeros, which the first check below turns into
 * a Failure. The checks run in order (size, bitrate, frame rate, then threshold), so an unreadable
 * video fails even when it is small. With the default threshold of 0, any file larger than 0 KB is
 * re-encoded.
 */
@OptIn(UnstableApi::class)
suspend fun compressVideo(path: String, fileSizeThreshold: Int = 0, compressWhSize: Int = 720, compressBitrate: Int = 2000000, compressFrameRate: Int = 24) = withContext(Dispatcher.io) {
    val videoMessage = getVideoMessage(path)
    try {
        if (videoMessage.width <= 0 || videoMessage.height <= 0) {
            Result2.Failure(ServerError("no support, width <= 0 or height <= 0"))
        } else if (videoMessage.bitrate <= 0) {
            Result2.Failure(ServerError("no support, bitrate <= 0"))
        } else if (videoMessage.frameRate <= 0) {
            Result2.Failure(ServerError("no support, frameRate <= 0"))
        } else if (videoMessage.fileSize <= fileSizeThreshold) {
            Logger3.i("tag_compress", "compressVideo, fileSize:${videoMessage.fileSize}KB less ${fileSizeThreshold}KB, path:$path")
            Result2.Success(CompressResult(path, videoMessage.width, videoMessage.height))
        } else {
            // A random UUID names each output, and the parent directory is created if it is
            // missing.
            val tempFile = File(getVideoProgressPath(), "${UUID.randomUUID()}_compress.mp4")
            tempFile.parentFile?.let {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            val outputFile = tempFile.absolutePath
            // Bitrate and frame rate are only lowered, never raised. For example, a 1,500,000
            // source keeps 1,500,000 under the 2,000,000 default.
            val targetBitrate = min(videoMessage.bitrate, compressBitrate)
            val targetFrameRate = min(videoMessage.frameRate, compressFrameRate)
            val ratio = videoMessage.width.toFloat() / videoMessage.height.toFloat()
            var width: Int
            var height: Int
            // The shorter side becomes compressWhSize only when both sides reach it, and the other
            // side is scaled by the ratio and truncated. With 720, a 1920x1080 video becomes
            // 1280x720 and a 1080x1920 video becomes 720x1280. A 640x480 video is kept as it is,
            // because 480 < 720.
            if (videoMessage.width >= compressWhSize && videoMessage.height >= compressWhSize) {
                if (videoMessage.width < videoMessage.height) {
                    width = compressWhSize
                    height = (width / ratio).toInt()
                } else {
                    height = compressWhSize
                    width = (height * ratio).toInt()
                }
            } else {
                width = videoMessage.width
                height = videoMessage.height
            }
            EffectUtils.create(AppUtil.getContext())
                .setInputPath(path)
                .setOutputPath(outputFile)
                .setOutputWidth(width)
                .setOutputHeight(height)
                .setOutputBitrate(targetBitrate)
                .setOutputFrameRate(targetFrameRate)
                .start()
            Result2.Success(CompressResult(outputFile, width, height))
        }
    } catch (e: Exception) {
        Logger3.e("tag_compress", "compressVideo, path:$path, error:$e")
        Result2.Failure(ServerError("compress error", cause = e))
    }
}

/**
 * This variant fails with a bare ServerError if the width or height is missing. It returns the
 * original when the file is at most minSizeKB or the bitrate is unknown. Otherwise it halves
 * width, height and bitrate, so 1920x1080 at 4,000,000 becomes 960x540 at 2,000,000 (odd sizes
 * round down).
 */
suspend fun compressVideo(path: String, minSizeKB: Int) = withContext(Dispatcher.io) {
    var width = 0
    var height = 0
    val retriever = MediaMetadataRetriever()
    try {
        val file = File(path)
        retriever.setDataSource(AppUtil.getContext(), Uri.fromFile(file))
        // A missing key falls back to "0" and is rejected below. A non-numeric value throws and is
        // handled in the catch.
        width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0")
        if (width <= 0) {
            Logger3.e("tag_compress", "compressVideo, originWidth <= 0, path:$path")
            return@withContext Result2.Failure(ServerError())
        }
        height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0")
        if (height <= 0) {
            Logger3.e("tag_compress", "compressVideo, originHeight <= 0, path:$path")
            return@withContext Result2.Failure(ServerError())
        }
        val fileSize = file.getLengthKb()
        if (fileSize <= minSizeKB) {
            return@withContext Result2.Success(CompressResult(path, width, height))
        }
        // The bitrate is read only after the size check. An unknown bitrate still yields Success
        // with the original file.
        val bitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE) ?: "0")
        if (bitrate <= 0) {
            Logger3.e("tag_compress", "compressVideo, bitrate <= 0, path:$path")
            return@withContext Result2.Success(CompressResult(path, width, height))
        }
        val outPath = File(getVideoProgressPath(), "${System.currentTimeMillis()}_compress.mp4").absolutePath
        // Halve the resolution and the bitrate
        val newWidth = width / 2
        val newHeight = height / 2
        EffectUtils.create(AppUtil.getContext())
            .setInputPath(path)
            .setOutputPath(outPath)
            .setOutputWidth(newWidth)
            .setOutputHeight(newHeight)
            .setOutputBitrate(bitrate / 2)
            .start()
        return@withContext Result2.Success(CompressResult(outPath, newWidth, newHeight))
    } catch (e: Exception) {
        Logger3.e("tag_compress", "compressVideo, e:$e, path:$path")
        // If both width and height were read before the error, the original file is returned as
        // Success. Earlier errors become CommonIOError.
        if (width > 0 && height > 0) {
            return@withContext Result2.Success(CompressResult(path, width, height))
        } else {
            return@withContext Result2.Failure(CommonIOError(e))
        }
    } finally {
        // This runs on every exit, including the early return@withContext paths.
        retriever.release()
    }
}

/**
 * An exception inside the try is logged and yields a VideoMessage of all zeros, which the first
 * compressVideo rejects.
 */
fun getVideoMessage(path: String): VideoMessage {
    val retriever = MediaMetadataRetriever()
    val mediaExtractor = MediaExtractor()
    try {
        val file = File(path)
        retriever.setDataSource(AppUtil.getContext(), Uri.fromFile(file))

        var width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "0")
        var height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "0")
        var bitrate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE) ?: "0")
        // The capture frame rate is read only above API 23. Elsewhere it starts at 0 and is left
        // to the track format. It is parsed as a float and truncated, so 29.97 becomes 29.
        var frameRate = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            java.lang.Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE) ?: "0").toInt()
        } else {
            0
        }
        var duration = java.lang.Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0")
        val fileSize = file.getLengthKb()

        // Only values still 0 after the metadata pass are filled in, taken from the first video/
        // track. The loop breaks there, so later video tracks are ignored.
        mediaExtractor.setDataSource(path)
        val trackCount = mediaExtractor.trackCount
        for (i in 0 until trackCount) {
            val mediaFormat = mediaExtractor.getTrackFormat(i)
            val mediaName = mediaFormat.getString(MediaFormat.KEY_MIME)
            if (mediaName?.startsWith("video/") == true) {
                if (width == 0 && mediaFormat.containsKey(MediaFormat.KEY_WIDTH)) {
                    width = mediaFormat.getInteger(MediaFormat.KEY_WIDTH)
                }
                if (height == 0 && mediaFormat.containsKey(MediaFormat.KEY_HEIGHT)) {
                    height = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT)
                }
                if (bitrate == 0 && mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    bitrate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE)
                }
                if (frameRate == 0 && mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
                }
                if (duration == 0L && mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                    duration = mediaFormat.getLong(MediaFormat.KEY_DURATION)
                }
                break
            }
        }
        return VideoMessage(path, width, height, bitrate, frameRate, duration, fileSize)
    } catch (e: Exception) {
        Logger3.e("tag_compress", "getVideoMessage, path: $path, error: $e")
        return VideoMessage(path, 0, 0, 0, 0, 0, 0)
    } finally {
        // Both objects are released on every path, including the error return.
        mediaExtractor.release()
        retriever.release()
    }
}
