package com.lanlatix.frame.storage.file

import android.os.Parcelable
import androidx.annotation.WorkerThread
import app.common.data.Fetcher
import app.common.data.Result2
import java.io.File

/**
 * 文件接口
 */
interface WeFile : Parcelable {

    /**
     * 同步使用，如果有的话，返回文件本地路径
     */
    fun use(): String?

    /**
     * 解压文件放到指定目录下
     * @param cacheSubDir 子目录路径
     * @return 文件存放路径
     */
    @WorkerThread
    fun unzipTo(cacheSubDir: CacheSubDir): String?

    /**
     * 新增
     * @param callback 回调
     * @return 结果
     */
    @WorkerThread
    fun save(callback: Fetcher): Result2<Any>

    /**
     * 删除
     * @return true成功，false失败
     */
    @WorkerThread
    fun delete(): Boolean

    /**
     * 获取子文件
     * @return 文件列表
     */
    @WorkerThread
    fun listFiles(): List<File>?

    /**
     * 文件是否已存在
     * @return true文件存在，false文件不存在
     */
    fun exists(): Boolean

    /**
     * 是否是文件夹
     * @return true文件是文件夹，false不是文件夹
     */
    fun isDirectory(): Boolean
}
