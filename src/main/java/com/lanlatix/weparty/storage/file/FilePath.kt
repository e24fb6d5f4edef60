/*
 * Gathers the app's storage folders in one singleton, so every caller reads the same string for a
 * folder. Most entries pair a folder name with one of three bases: the public files path, the
 * private files path or the private cache path. Each entry keeps the fullPath that StoragePath
 * yields for that pair. Each lazy property builds its string once, on first read and under a lock,
 * and returns that same string afterwards. The functions at the end give those strings out under
 * other names, some with a trailing separator, and three of them build a new path on every call.
 */
package com.lanlatix.weparty.storage.file

import com.lanlatix.frame.storage.file.StoragePath
import com.lanlatix.frame.storage.file.getPrivateCachePath
import com.lanlatix.frame.storage.file.getPrivateFilesPath
import com.lanlatix.frame.storage.file.getPublicFilesPath
import com.lanlatix.frame.util.AppUtil
import java.io.File

/**
 * Every property is resolved on first access, so the base helpers and the AppUtil context (used
 * directly for oldBackupEffectPath) must be usable before the first read. A later change to a base
 * does not alter a value that has already been computed.
 */
object FilePath {
    /**
     * 获取裁剪图片文件存放目录
     */
    val clipImagePath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("clip_image", getPublicFilesPath()).fullPath }

    /**
     * 获取拍摄图片文件存放目录
     */
    val takePhotoImagePath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("take_photo", getPublicFilesPath()).fullPath }

    /**
     * 获取SharedPreferences存放目录
     */
    val spPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("sp", getPrivateFilesPath()).fullPath }

    /**
     * 获取分享图片文件存放目录
     */
    val shareImagePath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("share_image", getPublicFilesPath()).fullPath }

    /**
     * 获取文件存放目录
     */
    val filePath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("file", getPublicFilesPath()).fullPath }

    val webPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("web", getPublicFilesPath()).fullPath }


    val audioPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("audio", getPublicFilesPath()).fullPath }

    val recordPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("record", getPublicFilesPath()).fullPath }

    val offlineH5: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("offline_h5", getPublicFilesPath()).fullPath }

    /**
     * Uses the private cache base rather than public files. oldLabelPath and oldCtrlConfigPath are
     * placed the same way.
     */
    val httpCachePath: String  by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StoragePath("http_cache", getPrivateCachePath()).fullPath
    }

    /**
     * 游戏中心创建出的文件夹会放在这
     */
    val gameHubPath: String  by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StoragePath("game_hub", getPublicFilesPath()).fullPath
    }

    /**
     * 皮肤
     */
    val gameSkinPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Skin data uses the private files base, so it sits apart from the public game_hub folder
        // above.
        StoragePath("game_skin", getPrivateFilesPath()).fullPath
    }

    /**
     * 默认皮肤的文件路径
     */
    val defaultGameSkinPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StoragePath("default_game_skin", getPrivateFilesPath()).fullPath
    }

    val videoCachePath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("video_cache", getPublicFilesPath()).fullPath }

    val signaturePath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("signature", getPrivateFilesPath()).fullPath }

    /**
     * 旧版本礼物资源文件缓存路径
     */
    val oldGiftPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("gift", getPrivateFilesPath()).fullPath }

    /**
     * 旧版本表情包资源文件缓存路径
     */
    val oldEmotionPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("emotion", getPublicFilesPath()).fullPath }

    /**
     * 旧版本主题资源文件缓存路径
     */
    val oldThemePath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("theme", getPublicFilesPath()).fullPath }

    /**
     * 旧版本皮肤资源文件缓存路径
     */
    val oldSkinPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("skin", getPublicFilesPath()).fullPath }

    /**
     * 旧版本坐骑资源文件缓存路径
     */
    val oldCarPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("car", getPublicFilesPath()).fullPath }

    /**
     * 旧版本活动资源文件缓存路径
     */
    val oldActivityPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("activity", getPublicFilesPath()).fullPath }

    /**
     * 旧版本火箭资源文件缓存路径
     */
    val oldRocketPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("rocket", getPublicFilesPath()).fullPath }

    /**
     * 旧Level资源文件缓存路径
     */
    val oldLevelPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("level", getPublicFilesPath()).fullPath }

    /**
     * 旧cp资源文件缓存路径
     */
    val oldCpPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("cp", getPublicFilesPath()).fullPath }

    /**
     * 旧family资源文件缓存路径
     */
    val oldFamilyPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("family", getPublicFilesPath()).fullPath }

    /**
     * 旧effect资源文件缓存的主路径
     */
    val oldEffectPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("effect", getPublicFilesPath()).fullPath }

    /**
     * 旧effect资源文件缓存的备份路径
     */
    val oldBackupEffectPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppUtil.getContext().filesDir.toString() + File.separator + "effect" }

    /**
     * 旧wedding资源文件缓存路径
     */
    val oldWeddingPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("wedding", getPublicFilesPath()).fullPath }

    /**
     * 旧版虚拟App配置文件存储路径
     */
    val oldVirtualAppConfigPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StoragePath("virtualAppConfigPath", getPrivateFilesPath()).fullPath }

    /**
     * 旧版标签存储路径
     */
    val oldLabelPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Sits under the private cache base, unlike most of the other old resource folders, which
        // use public files.
        StoragePath("label", getPrivateCachePath()).fullPath
    }

    /**
     * 旧版视频保存路径
     */
    val oldVideoPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StoragePath("video", getPublicFilesPath()).fullPath
    }

    /**
     * 超级火箭保存路径
     */
    val oldAllaLixPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The property name does not match its folder, which is super_rocket under the public
        // files base.
        StoragePath("super_rocket", getPublicFilesPath()).fullPath
    }

    /**
     * 旧版本的控制相关的配置内容保存的路径
     */
    val oldCtrlConfigPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StoragePath("ctrl_config", getPrivateCachePath()).fullPath
    }

    /**
     * 旧版本的生产日志保存的路径
     */
    val oldReleaseXlogPath: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The folder is xlog under the private files base.
        StoragePath("xlog", getPrivateFilesPath()).fullPath
    }


    // The folders under the names their callers use.

    val instance: FilePath get() = this

    /**
     * Where the offline H5 games unpack ("game-<type>" folders).
     */
    val resourceRoot: String get() = offlineH5 + File.separator

    /**
     * Returns the same string as resourceRoot, offlineH5 followed by File.separator. If offlineH5
     * is P, the result is P followed by "/" on Android, while rootDir returns plain P. Callers
     * that append file names must use the form that suits them.
     */
    fun getBasePath(): String = offlineH5 + File.separator

    fun rootDir(): String = offlineH5

    /**
     * Adds a trailing separator to gameHubPath, so a folder name can be appended directly.
     */
    fun gameRootDir(): String = gameHubPath + File.separator

    fun soundDir(): String = audioPath

    fun clipDir(): String = clipImagePath

    fun takePhotoDir(): String = takePhotoImagePath

    /**
     * The function has the same name as the property above, which Kotlin allows. A call returns
     * that property's cached string.
     */
    fun shareImagePath(): String = shareImagePath

    fun getRecordDir(): String = recordPath

    fun getWeb(): String = webPath

    /**
     * Returns webPath, the same string as getWeb, and not the http_cache folder.
     */
    fun cachePath(): String = webPath

    /**
     * Unlike getRecordDir or soundDir, this one ends with a separator.
     */
    fun getFileSaveDir(): String = filePath + File.separator

    /**
     * Not lazy: each call creates a new StoragePath and reads its fullPath, so the result follows
     * whatever the public files base gives at that moment. storeRootDir and storeResourceDir work
     * the same way.
     */
    fun getEffectCachePath(): String = StoragePath("effect_cache", getPublicFilesPath()).fullPath

    fun storeRootDir(): String = StoragePath("store", getPublicFilesPath()).fullPath

    fun storeResourceDir(): String = StoragePath("store_resource", getPublicFilesPath()).fullPath
}
