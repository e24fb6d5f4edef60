/*
 * Works out the app's storage directories as lazy path strings, each computed on first access and
 * then reused. The public paths prefer the app-specific external dirs when external storage is
 * writable and fall back to internal storage otherwise. Most named folders sit under the public
 * files path, so they follow that choice. Helpers join a sub-dir or URL-based name onto the cache
 * or download dir.
 */
package com.lanlatix.frame.storage.file

import app.url.buildFileName
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.isExternalStorageWritable
import java.io.File

/**
 * Storage is checked only once, so a later change in its state does not change the cached value. A
 * null from getExternalFilesDir also falls back to the private files dir.
 */
private val publicFilesPath = lazy {
    (if (isExternalStorageWritable()) AppUtil.getApp().getExternalFilesDir(null)?.absolutePath else null) ?: getPrivateFilesPath()
}

private val publicCachePath = lazy {
    (if (isExternalStorageWritable()) AppUtil.getApp().externalCacheDir?.absolutePath else null) ?: getPrivateCachePath()
}

private val privateFilesPath = lazy {
    AppUtil.getApp().filesDir.absolutePath
}

private val privateCachePath = lazy {
    AppUtil.getApp().cacheDir.absolutePath
}

/**
 * The sp folder stays in internal filesDir whatever the state of external storage.
 */
private val defaultSpPath = lazy {
    StoragePath("sp", AppUtil.getApp().filesDir.absolutePath).fullPath
}

private val imageProgressPath = lazy {
    StoragePath("image_progress", getPublicFilesPath()).fullPath
}

private val videoProgressPath = lazy {
    StoragePath("video_progress", getPublicFilesPath()).fullPath
}

private val clipImagePath = lazy {
    StoragePath("clip_image", getPublicFilesPath()).fullPath
}

private val takePhotoImagePath =  lazy {
    StoragePath("take_photo", getPublicFilesPath()).fullPath
}

/**
 * 视频存储路径
 */
private val videoPath = lazy {
    StoragePath("video", getPublicFilesPath()).fullPath
}

/**
 * 存放xlog文件位置的地方
 */
private val releaseXlogPath = lazy {
    StoragePath("xlog", getPublicFilesPath()).fullPath
}

/**
 * 备用的Log文件存放位置
 */
private val backupXlogPath = lazy{
    // Built straight from filesDir, so it stays internal even when external storage is writable.
    AppUtil.getApp().filesDir.toString() + File.separator + "xlog"
}

/**
 * The backup path is used only when the release xlog path is null.
 */
private val logPath = lazy {
    getReleaseXlogPath() ?: getBackupXlogPath()
}

private val xlogZipPath = lazy {
    StoragePath("xlogz", getPublicFilesPath()).fullPath
}

private val rtcLogPath = lazy {
    StoragePath("rtc", getPublicFilesPath()).fullPath
}

private val tcMediaXLog = lazy {
    StoragePath("TCMediaXLog", getPublicFilesPath()).fullPath
}

/**
 * 数据缓存目录
 */
private val cacheDir = lazy {
    StoragePath("wecache", getPublicFilesPath()).fullPath
}

/**
 * 临时文件存放位置
 */
private val tempDir = lazy {
    StoragePath("wetemp", getPublicFilesPath()).fullPath
}

/**
 * 下载文件的存放位置
 */
private val downloadDir = lazy {
    StoragePath("wedownload", getPublicFilesPath()).fullPath
}

fun getLogPath() = logPath.value

fun getBackupXlogPath() = backupXlogPath.value

fun getCacheDir() = cacheDir.value

/**
 * Only builds the path and does not create the directory. For example, subDirName "img" gives
 * <cacheDir>/img.
 */
fun getCacheSubDirPath(cacheSubDir: CacheSubDir): String = File(getCacheDir(), cacheSubDir.subDirName).absolutePath

fun getUrlCachePath(url: String): String = File(getCacheDir(), buildFileName(url)).absolutePath

/**
 * Both this function and the one above compile to a static getUrlCachePath(String) on the JVM.
 * This one is renamed for Java callers to avoid the clash.
 */
@JvmName("urlCachePathOf")
fun String.getUrlCachePath(): String = getUrlCachePath(this)

fun getDefaultSpPath() = defaultSpPath.value

fun getClipImagePath() = clipImagePath.value

fun getDownloadDir() = downloadDir.value

fun getImageProgressPath() = imageProgressPath.value

fun getPrivateCachePath(): String = privateCachePath.value

fun getPrivateFilesPath(): String = privateFilesPath.value

fun getPublicFilesPath() = publicFilesPath.value

fun getRtcLogPath() = rtcLogPath.value

fun getReleaseXlogPath() = releaseXlogPath.value

fun getTcMediaXLogPath() = tcMediaXLog.value

fun getTempDir() = tempDir.value

fun getXlogZipPath() = xlogZipPath.value

fun getVideoProgressPath() = videoProgressPath.value

/** Where the file of [url] is downloaded to: under the download dir, named for the URL. */
fun getDownloadPath(url: String): String = File(getDownloadDir(), buildFileName(url)).absolutePath

/** The path of [cacheSubDir] under the cache dir, made if missing. */
fun getDirPath(cacheSubDir: CacheSubDir): String =
    getCacheSubDirPath(cacheSubDir).also { File(it).mkdirs() }
