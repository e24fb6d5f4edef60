/*
 * Compresses a video through a fixed pipeline. The setters only store values, and start reads them
 * once. start opens two extractors on the same file, one for video and one for audio, and builds
 * the decoder, encoder and muxer. transcodeVideo pumps samples from the extractor into the
 * decoder, through copyScaled into the encoder, and on to the muxer, adding every muxer track and
 * starting the muxer when the encoder reports its format. Only after every video sample is written
 * does copyAudio append the audio samples into the track added at that point.
 */
package com.lanlatix.weparty.imageselect.util

import android.content.Context
import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.min

/**
 * The picker's video compressor (CompressorUtil's builder): re-encodes the input's video track as
 * H.264 at the given size, bitrate and frame rate, and copies its audio track as it is. start()
 * runs the whole job on the calling thread and throws when the video cannot be read or encoded,
 * leaving no output file behind.
 */
class VideoCompressor private constructor(private val context: Context) {

    companion object {
        private const val OUTPUT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC
        /**
         * Each codec dequeue waits at most 10 ms, so the loops poll both codecs in turn instead of
         * blocking on one.
         */
        private const val TIMEOUT_US = 10_000L
        private const val DEFAULT_FRAME_RATE = 30
        /**
         * Asks the encoder for a key frame every second.
         */
        private const val I_FRAME_INTERVAL = 1

        /**
         * Keeps the application context when there is one, so a long job does not hold on to the
         * caller's context.
         */
        fun create(context: Context): VideoCompressor = VideoCompressor(context.applicationContext ?: context)
    }

    private var inputPath = ""
    private var outputPath = ""
    /**
     * A value of 0 or less for size, bitrate or frame rate means the value is taken from the
     * source or derived in start.
     */
    private var outputWidth = 0
    private var outputHeight = 0
    private var outputBitrate = 0
    private var outputFrameRate = 0

    fun setInputPath(path: String) = apply { inputPath = path }

    fun setOutputPath(path: String) = apply { outputPath = path }

    fun setOutputWidth(width: Int) = apply { outputWidth = width }

    fun setOutputHeight(height: Int) = apply { outputHeight = height }

    fun setOutputBitrate(bitrate: Int) = apply { outputBitrate = bitrate }

    /**
     * Frames closer than 1/frameRate s to the last kept one are dropped; 0 keeps every frame.
     */
    fun setOutputFrameRate(frameRate: Int) = apply { outputFrameRate = frameRate }

    /**
     * Blocks the calling thread. Whatever happens, every codec, muxer and extractor is released in
     * the finally block, and the output file is deleted unless muxer.stop() has returned.
     */
    fun start() {
        // Two extractors read the same file, so the video track can be read to its end while the
        // audio extractor still stands at its first sample.
        val videoExtractor = MediaExtractor()
        val audioExtractor = MediaExtractor()
        var decoder: MediaCodec? = null
        var encoder: MediaCodec? = null
        var muxer: MediaMuxer? = null
        var done = false
        try {
            val input = Uri.fromFile(File(inputPath))
            videoExtractor.setDataSource(context, input, null)
            val videoTrack = findTrack(videoExtractor, "video/")
            // require throws IllegalArgumentException, and the finally block then deletes the
            // output.
            require(videoTrack >= 0) { "no video track: $inputPath" }
            val inputFormat = videoExtractor.getTrackFormat(videoTrack)
            videoExtractor.selectTrack(videoTrack)
            audioExtractor.setDataSource(context, input, null)
            val audioTrack = findTrack(audioExtractor, "audio/")
            // Audio is optional: without an audio track, audioFormat is null and the output holds
            // video only.
            val audioFormat = if (audioTrack >= 0) audioExtractor.getTrackFormat(audioTrack) else null

            // Encoders take even sizes only.
            val width = (if (outputWidth > 0) outputWidth else inputFormat.getInteger(MediaFormat.KEY_WIDTH)) and 1.inv()
            // Width and height are chosen independently, and copyScaled stretches to whatever size
            // results. Example: outputWidth 541 with no height on a 1080x1920 source gives
            // 540x1920.
            val height = (if (outputHeight > 0) outputHeight else inputFormat.getInteger(MediaFormat.KEY_HEIGHT)) and 1.inv()
            val sourceFrameRate = if (inputFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) inputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) else DEFAULT_FRAME_RATE
            val frameRate = if (outputFrameRate > 0) outputFrameRate else sourceFrameRate
            // Example: 720x1280 at 30 fps with no bitrate set gives 720*1280*30/8 = 3,456,000.
            val bitrate = if (outputBitrate > 0) outputBitrate else width * height * frameRate / 8

            val outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME, width, height).apply {
                // Flexible YUV lets the code fill encoder input through getInputImage instead of
                // through a Surface.
                setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
                setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
                setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL)
            }
            encoder = MediaCodec.createEncoderByType(OUTPUT_MIME).apply {
                configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                start()
            }
            // Asks the decoder for flexible YUV as well, so getOutputImage yields planes that
            // copyScaled can read.
            inputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
            // findTrack matched this track on its mime string, so the string is not null here.
            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME)!!).apply {
                configure(inputFormat, null, null, 0)
                start()
            }
            // Creates missing parent folders before the muxer creates the output file.
            File(outputPath).parentFile?.mkdirs()
            muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            // Frames are re-encoded as stored, unrotated, so the source rotation is carried over
            // as the container's orientation hint.
            if (inputFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                muxer.setOrientationHint(inputFormat.getInteger(MediaFormat.KEY_ROTATION))
            }
            // 0 when no target rate is set: then every frame passes the timeUs >= nextFrameUs
            // test. Example: 24 fps gives 41,666 us.
            val frameIntervalUs = if (outputFrameRate > 0) 1_000_000L / outputFrameRate else 0L
            val muxerAudioTrack = transcodeVideo(videoExtractor, decoder, encoder, muxer, audioFormat, frameIntervalUs)
            // The audio samples go into the track that transcodeVideo added before muxer.start,
            // read by the second extractor.
            if (audioTrack >= 0 && muxerAudioTrack >= 0) {
                audioExtractor.selectTrack(audioTrack)
                copyAudio(audioExtractor, muxer, muxerAudioTrack, audioFormat!!)
            }
            // Finalises the MP4; the file is kept only once this returns.
            muxer.stop()
            done = true
        } finally {
            // Each release call is wrapped so that one failing call does not skip the ones after
            // it.
            runCatching { decoder?.stop() }
            runCatching { decoder?.release() }
            runCatching { encoder?.stop() }
            runCatching { encoder?.release() }
            runCatching { muxer?.release() }
            videoExtractor.release()
            audioExtractor.release()
            if (!done) {
                File(outputPath).delete()
            }
        }
    }

    /**
     * Returns the index of the first track whose mime starts with the prefix, or -1.
     */
    private fun findTrack(extractor: MediaExtractor, mimePrefix: String): Int {
        for (i in 0 until extractor.trackCount) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME)?.startsWith(mimePrefix) == true) return i
        }
        return -1
    }

    /**
     * Decodes every video sample, scales the kept frames into the encoder and writes what it
     * encodes. The muxer starts once the encoder tells its output format (the audio track is added
     * then too); returns the muxer's audio track, or -1 without one.
     */
    private fun transcodeVideo(
        extractor: MediaExtractor, decoder: MediaCodec, encoder: MediaCodec, muxer: MediaMuxer,
        audioFormat: MediaFormat?, frameIntervalUs: Long
    ): Int {
        // The decoder and the encoder share one BufferInfo. That is why timeUs and endOfStream are
        // copied out before encoderInputIndex can drain the encoder and overwrite it.
        val info = MediaCodec.BufferInfo()
        var inputDone = false
        var decoderDone = false
        var encoderDone = false
        // The presentation time the next kept frame must reach. Starting at 0 keeps the first
        // frame that has a time of 0 or later.
        var nextFrameUs = 0L
        var muxerVideoTrack = -1
        var muxerAudioTrack = -1

        fun drainEncoder() {
            while (true) {
                val index = encoder.dequeueOutputBuffer(info, TIMEOUT_US)
                // Returns so the main loop can feed the decoder again instead of waiting here.
                if (index == MediaCodec.INFO_TRY_AGAIN_LATER) return
                // Reported before the first encoded buffer. The muxer needs all of its tracks
                // before start, so the audio track is added here too.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxerVideoTrack = muxer.addTrack(encoder.outputFormat)
                    muxerAudioTrack = audioFormat?.let { muxer.addTrack(it) } ?: -1
                    muxer.start()
                    continue
                }
                // Other negative codes, such as output buffers changed, are skipped.
                if (index < 0) continue
                val buffer = encoder.getOutputBuffer(index)
                // Codec config data is already part of the format passed to addTrack, so it is not
                // written as a sample.
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) info.size = 0
                if (info.size > 0 && buffer != null && muxerVideoTrack >= 0) {
                    buffer.position(info.offset)
                    buffer.limit(info.offset + info.size)
                    muxer.writeSampleData(muxerVideoTrack, buffer, info)
                }
                encoder.releaseOutputBuffer(index, false)
                // This flag comes from the empty buffer queued once the decoder ends; it sets
                // encoderDone and so ends the main loop.
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    encoderDone = true
                    return
                }
            }
        }

        // Waits for a free encoder input slot, draining encoder output in between; without
        // draining, a full encoder might never free a slot.
        fun encoderInputIndex(): Int {
            while (true) {
                val index = encoder.dequeueInputBuffer(TIMEOUT_US)
                if (index >= 0) return index
                drainEncoder()
            }
        }

        while (!encoderDone) {
            if (!inputDone) {
                val index = decoder.dequeueInputBuffer(TIMEOUT_US)
                if (index >= 0) {
                    val size = extractor.readSampleData(decoder.getInputBuffer(index)!!, 0)
                    // A negative size means no samples are left; an empty end-of-stream buffer
                    // tells the decoder to flush what it holds.
                    if (size < 0) {
                        decoder.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    } else {
                        decoder.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }
            }
            if (!decoderDone) {
                val index = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                if (index >= 0) {
                    val timeUs = info.presentationTimeUs
                    val endOfStream = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    // Empty buffers, such as a bare end of stream, and frames before nextFrameUs
                    // are dropped, but they are still released below.
                    if (info.size > 0 && timeUs >= nextFrameUs) {
                        // Kept frames follow the target rate's grid: 30 fps capped at 24 keeps 4
                        // of every 5 frames. After a gap the grid starts again at the kept frame.
                        nextFrameUs += frameIntervalUs
                        if (nextFrameUs <= timeUs) nextFrameUs = timeUs + frameIntervalUs
                        // Relies on the flexible YUV format set on the decoder; likewise for the
                        // encoder's input image below.
                        val frame = decoder.getOutputImage(index)!!
                        val encoderIndex = encoderInputIndex()
                        val target = encoder.getInputImage(encoderIndex)!!
                        copyScaled(frame, target)
                        // The size of a YUV 4:2:0 frame is full-size luma plus two quarter-size
                        // chroma planes: 720x1280 gives 1,382,400 bytes.
                        encoder.queueInputBuffer(encoderIndex, 0, target.width * target.height * 3 / 2, timeUs, 0)
                    }
                    decoder.releaseOutputBuffer(index, false)
                    if (endOfStream) {
                        // The encoder's end of stream carries the time of the last decoded buffer;
                        // drainEncoder ends the loop when that buffer comes out.
                        encoder.queueInputBuffer(encoderInputIndex(), 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        decoderDone = true
                    }
                }
            }
            drainEncoder()
        }
        return muxerAudioTrack
    }

    /**
     * Copies compressed audio samples unchanged. The buffer holds the track's max input size, or
     * 256 KiB when none is given, and sync samples are marked as key frames for the muxer.
     */
    private fun copyAudio(extractor: MediaExtractor, muxer: MediaMuxer, track: Int, format: MediaFormat) {
        val capacity = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 256 * 1024
        val buffer = ByteBuffer.allocate(capacity)
        val info = MediaCodec.BufferInfo()
        while (true) {
            val size = extractor.readSampleData(buffer, 0)
            if (size < 0) return
            val flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
            info.set(0, size, extractor.sampleTime, flags)
            muxer.writeSampleData(track, buffer, info)
            extractor.advance()
        }
    }

    /**
     * Nearest-neighbour scaling of a YUV 4:2:0 frame (the decoder's visible part) into the
     * encoder's frame, plane by plane.
     */
    private fun copyScaled(source: Image, target: Image) {
        // Only the visible crop rectangle is sampled, since the decoder's buffer can be larger
        // than the frame.
        val crop = source.cropRect
        for (p in 0 until 3) {
            // In 4:2:0 the chroma planes (1 and 2) are half size in both directions.
            val shift = if (p == 0) 0 else 1
            val sourcePlane = source.planes[p]
            val targetPlane = target.planes[p]
            val sourceLeft = crop.left shr shift
            val sourceTop = crop.top shr shift
            // Rounds up: a crop 101 pixels wide gives 51 chroma columns.
            val sourceWidth = (crop.width() + shift) shr shift
            val sourceHeight = (crop.height() + shift) shr shift
            val targetWidth = (target.width + shift) shr shift
            val targetHeight = (target.height + shift) shr shift
            val sourceBuffer = sourcePlane.buffer
            val targetBuffer = targetPlane.buffer
            val sourceRow = ByteArray(sourcePlane.rowStride)
            val targetRow = ByteArray(targetWidth)
            for (y in 0 until targetHeight) {
                // Picks the nearest source row. Example: 1080 source rows into 540 target rows
                // reads row 2*y past the crop top.
                val rowStart = (sourceTop + y * sourceHeight / targetHeight) * sourcePlane.rowStride
                sourceBuffer.position(rowStart)
                // Reads one row stride, or less on the last row, where the buffer can end before a
                // full stride.
                sourceBuffer.get(sourceRow, 0, min(sourcePlane.rowStride, sourceBuffer.limit() - rowStart))
                for (x in 0 until targetWidth) {
                    // pixelStride steps over interleaved chroma bytes, for instance 2 when U and V
                    // share one buffer.
                    targetRow[x] = sourceRow[(sourceLeft + x * sourceWidth / targetWidth) * sourcePlane.pixelStride]
                }
                val targetStart = y * targetPlane.rowStride
                // A packed target row is copied with one put; otherwise each byte is written at
                // its own pixel stride by absolute index.
                if (targetPlane.pixelStride == 1) {
                    targetBuffer.position(targetStart)
                    targetBuffer.put(targetRow, 0, targetWidth)
                } else {
                    for (x in 0 until targetWidth) targetBuffer.put(targetStart + x * targetPlane.pixelStride, targetRow[x])
                }
            }
        }
    }
}
