package com.lanlatix.frame.util

import app.common.data.Result2
import app.common.data.ServerError
import java.io.File

/**
 * File and folder helpers by path or File. Deleting a folder deletes what it holds.
 */
fun File.deleteIfExists(): Boolean = !exists() || deleteRecursively()

fun String.deleteIfExists(): Boolean = File(this).deleteIfExists()

@JvmName("deletePathIfExists")
fun deleteIfExists(path: String?): Boolean = path == null || path.deleteIfExists()

@JvmName("deleteFileIfExists")
fun deleteIfExists(file: File?): Boolean = file == null || file.deleteIfExists()

fun String.isFileExistsByPath(): Boolean = isNotEmpty() && File(this).exists()

@JvmName("isPathExists")
fun isFileExistsByPath(path: String?): Boolean = path != null && path.isFileExistsByPath()

fun File.deleteDir(): Boolean = deleteIfExists()

@JvmName("deleteDirOf")
fun deleteDir(file: File?): Boolean = deleteIfExists(file)

@JvmName("deleteDirByPath")
fun deleteDir(path: String?): Boolean = deleteIfExists(path)

/** True when the folder exists afterwards (made here or already there). */
fun File.createOrExistsDir(): Boolean = if (exists()) isDirectory else mkdirs()

fun String.createOrExistsDirByPath(): Boolean = File(this).createOrExistsDir()

@JvmName("createOrExistsDirOfPath")
fun createOrExistsDirByPath(path: String?): Boolean = path != null && path.createOrExistsDirByPath()

fun createDirectoryByPath(path: String?): Boolean = createOrExistsDirByPath(path)

/** True when the file exists afterwards; its folder is made when missing. */
fun File.createOrExistsFile(): Boolean {
    if (exists()) return isFile
    parentFile?.createOrExistsDir()
    return try {
        createNewFile()
    } catch (e: Exception) {
        false
    }
}

/** Makes the file at [path] (and its folder) unless it is there; true when it exists afterwards. */
fun createFileByPath(path: String?): Boolean = path != null && File(path).createOrExistsFile()

/** The last path segment of a path or URL, without its query; null for a blank one. */
fun String.getFileName(): String? =
    substringBefore('?').substringAfterLast('/').ifEmpty { null }

@JvmName("getFileNameOf")
fun getFileName(path: String?): String? = path?.getFileName()

fun File.getLengthKb(): Long = length() / 1024

fun File.getDirSize(): Long =
    if (isDirectory) (listFiles() ?: emptyArray()).sumOf { it.getDirSize() } else length()

@JvmName("getDirSizeOf")
fun getDirSize(file: File): Long = file.getDirSize()

fun getFileLength(file: File): Long = if (file.exists()) file.length() else 0L

fun File.isFileExists(): Boolean = exists()

fun isExternalStorageWritable(): Boolean =
    android.os.Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED

/** A download task id for a URL: the md5 of the URL. */
fun String.toTaskId(): String = CharSequenceUtil.md5(this)

/** The path with its extension (after the last dot of the file name) replaced by [extension]. */
fun String.replaceExtension(extension: String): String {
    val nameStart = lastIndexOf(File.separatorChar) + 1
    val dot = lastIndexOf('.')
    val base = if (dot > nameStart) substring(0, dot) else this
    return "$base.$extension"
}

/** Moves the file at [fromPath] to [toPath], replacing what is there; Success holds [toPath]. */
fun moveFileByPath(fromPath: String, toPath: String): Result2<Any?> {
    val from = File(fromPath)
    val to = File(toPath)
    return try {
        to.parentFile?.mkdirs()
        if (from.renameTo(to) || (from.copyTo(to, overwrite = true).exists() && from.delete())) {
            Result2.Success(toPath)
        } else {
            Result2.Failure(ServerError("move $fromPath to $toPath failed"))
        }
    } catch (e: Exception) {
        Result2.Failure(ServerError("move $fromPath to $toPath failed", throwable = e))
    }
}

/** The file's MD5 as lower-case hex, or null when it cannot be read. */
fun File.getFileMD5(): String? = try {
    val digest = java.security.MessageDigest.getInstance("MD5")
    inputStream().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
    }
    digest.digest().joinToString("") { "%02x".format(it) }
} catch (e: java.io.IOException) {
    null
}

/** Writes the whole stream into file (replacing it), creating its folder. */
fun java.io.InputStream.writeStreamToFile(file: File) {
    file.parentFile?.mkdirs()
    file.outputStream().use { copyTo(it) }
}
