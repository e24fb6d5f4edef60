/*
 * Describes one pending upload, either a local file path or an in-memory byte array, with its
 * type, visibility, optional scene and compress and delete flags. FileType pairs a storage
 * directory with a suffix and classifies itself by checking that suffix against the companion
 * sets. buildObjectKey joins the type directory, the app key (or the version name) from
 * PushConfig, an optional scene directory and the file name into the storage key.
 */
package com.lanlatix.frame.oss.data

import app.config2.PushConfig

sealed class UploadFile(
    open val fileType: FileType,
    open val fileName: String,
    open val isPublic: Boolean,
    open val scene: OssScene?,
    open val compress: Boolean,
    open val deleteAfterUploaded: Boolean
) {
    /**
     * Each constant pairs a storage dir with a fixed suffix; the TYPE_OF_* entries have empty
     * suffixes, so a LocalFile of those types takes its extension from its path, and every is*
     * check returns false for them.
     */
    enum class FileType(val dir: String, val suffix: String) {
        IMAGE("image", "png"),
        ROOM_CHAT_IMAGE("room_chat_image", "png"),
        LOG("log", "zip"),
        VIDEO("video", "mp4"),
        LONG_STRING("long_string", "txt"),
        ROOM_CHAT_IMAGE_GIF("room_chat_image_gif", "gif"),
        GIF("gif", "gif"),
        ANCHOR_RECORD("lama_mic_grab/anchor_record", "m4a"),
        VOICE_IDENTIFICATION("voice/identificate", "m4a"),
        MP3("mp3", "mp3"),
        M4A("mp3", "m4a"),
        AAC("mp3", "aac"),
        WAV("mp3", "wav"),

        TYPE_OF_IMAGE("image", ""),
        TYPE_OF_VIDEO("video", ""),
        TYPE_OF_AUDIO("audio", "");

        /**
         * Classification uses only the lowercased suffix, so ROOM_CHAT_IMAGE counts as an image
         * and M4A, which shares the "mp3" dir, counts as audio.
         */
        fun isAudio(): Boolean = AUDIO_SUFFIXES.contains(suffix.lowercase())
        fun isImage(): Boolean = IMAGE_SUFFIXES.contains(suffix.lowercase())
        /**
         * GIF and ROOM_CHAT_IMAGE_GIF count as images but not as compressible ones, because their
         * suffix is "gif".
         */
        fun isImageCompressible(): Boolean = isImage() && suffix.lowercase() != "gif"
        fun isMp3(): Boolean = suffix.lowercase() == "mp3"
        fun isVideo(): Boolean = VIDEO_SUFFIXES.contains(suffix.lowercase())
        fun isVideoCompressible(): Boolean = suffix.lowercase() == "mp4"
    }

    /**
     * Generate cloud object key:
     *   {dir}/{App}/{sceneDir}/{name}.{suffix} for visual media with a scene dir,
     *   {dir}/{App}/{name}.{suffix} otherwise.
     * The name falls back to the current time in millis when the file name is empty;
     * a LocalFile whose type has no suffix takes the extension of its path.
     */
    fun buildObjectKey(config: PushConfig): String {
        // An empty file name becomes the millisecond clock, so two unnamed uploads in the same
        // millisecond get the same key.
        val name = fileName.ifEmpty { System.currentTimeMillis() }
        // Only a LocalFile of a suffix-less type takes the text after the path's last dot; a path
        // with no dot yields "", so the key ends in ".".
        val extSuffix = if (this is LocalFile && fileType.suffix.isEmpty()) {
            path.substringAfterLast(".", "")
        } else {
            fileType.suffix
        }

        // Example: IMAGE, appKey "7", scene dir "avatar" and an empty name give
        // "image/7/avatar/<millis>.png". Every visual-media type has a non-empty suffix, so
        // fileType.suffix here equals extSuffix. A null or empty scene dir falls through to the
        // plain key.
        if (isVisualMedia()) {
            val sceneDir = scene?.dir
            if (!sceneDir.isNullOrEmpty()) {
                // An appKey of "0" is replaced by versionName in the second segment.
                return "${fileType.dir}/${if ("0" == config.appKey) config.versionName else config.appKey}/$sceneDir/$name.${fileType.suffix}"
            }
        }
        // Example: a TYPE_OF_VIDEO LocalFile at "/x/clip.mov" with appKey "0", versionName "2" and
        // name "a" gives "video/2/a.mov".
        return "${fileType.dir}/${if ("0" == config.appKey) config.versionName else config.appKey}/$name.$extSuffix"
    }

    /**
     * TYPE_OF_IMAGE and TYPE_OF_VIDEO are not in this list, so they never get a scene segment.
     */
    fun isVisualMedia(): Boolean =
        fileType == FileType.IMAGE ||
        fileType == FileType.VIDEO ||
        fileType == FileType.GIF ||
        fileType == FileType.ROOM_CHAT_IMAGE ||
        fileType == FileType.ROOM_CHAT_IMAGE_GIF

    override fun toString(): String =
        "UploadFile(fileType=$fileType, fileName='$fileName', public=$isPublic)"

    /** Upload file: LocalFile — local file path */
    class LocalFile(
        var path: String,
        override val fileType: FileType,
        override val fileName: String = "",
        override val isPublic: Boolean = false,
        override val scene: OssScene? = null,
        override val compress: Boolean = true,
        override val deleteAfterUploaded: Boolean = false
    ) : UploadFile(fileType, fileName, isPublic, scene, compress, deleteAfterUploaded) {
        override fun toString() =
            "LocalFile(path=$path, fileType=$fileType, fileName=$fileName, public=$isPublic, scene=$scene, compress=$compress, deleteAfterUploaded=$deleteAfterUploaded)"

        /**
         * Compares all seven constructor values. OssScene defines no equals, so two scenes match
         * only when they are the same instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocalFile) return false
            if (path != other.path) return false
            if (fileType != other.fileType) return false
            if (fileName != other.fileName) return false
            if (isPublic != other.isPublic) return false
            if (scene != other.scene) return false
            if (compress != other.compress) return false
            if (deleteAfterUploaded != other.deleteAfterUploaded) return false
            return true
        }

        override fun hashCode(): Int {
            var result = path.hashCode()
            result = 31 * result + fileType.hashCode()
            result = 31 * result + fileName.hashCode()
            result = 31 * result + (if (isPublic) 1 else 0)
            result = 31 * result + (scene?.hashCode() ?: 0)
            result = 31 * result + (if (compress) 1 else 0)
            result = 31 * result + (if (deleteAfterUploaded) 1 else 0)
            return result
        }
    }

    /** Upload file: ByteFile — file byte array */
    class ByteFile(
        val bytes: ByteArray,
        override val fileType: FileType,
        override val fileName: String = "",
        override val isPublic: Boolean = false,
        override val scene: OssScene? = null,
        override val compress: Boolean = false,
        override val deleteAfterUploaded: Boolean = false
    ) : UploadFile(fileType, fileName, isPublic, scene, compress, deleteAfterUploaded) {
        /**
         * Prints every byte, so the string grows with the file size.
         */
        override fun toString() =
            "ByteFile(bytes=${bytes.contentToString()}, fileType=$fileType, fileName=$fileName, public=$isPublic, scene=$scene, compress=$compress, deleteAfterUploaded=$deleteAfterUploaded)"

        /**
         * Only the byte content, type, name and visibility count, so ByteFiles that differ just in
         * scene, compress or deleteAfterUploaded are equal; hashCode mixes the same four values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as ByteFile
            if (!bytes.contentEquals(other.bytes)) return false
            if (fileType != other.fileType) return false
            if (fileName != other.fileName) return false
            if (isPublic != other.isPublic) return false
            return true
        }

        override fun hashCode(): Int {
            var result = bytes.contentHashCode()
            result = 31 * result + fileType.hashCode()
            result = 31 * result + fileName.hashCode()
            result = 31 * result + isPublic.hashCode()
            return result
        }
    }

    /**
     * Lowercase suffixes that the FileType checks match against; some, such as "avi" or "flac",
     * have no FileType constant of their own.
     */
    companion object {
        val VIDEO_SUFFIXES = setOf("mp4", "avi", "3gpp", "3gp", "mov", "mkv", "flv")
        val IMAGE_SUFFIXES = setOf("png", "jpeg", "gif", "jpg", "webp", "bmp", "heic", "heif")
        val AUDIO_SUFFIXES = setOf("mp3", "wav", "flac", "ogg", "aac", "m4a", "wma")
    }
}
