/*
 * Declares a repository that returns recharge notifications and upload and download size totals as
 * Result2-wrapped LiveData, with calls to clear the upload and download tallies.
 */
package app.badge.stats

import androidx.lifecycle.LiveData

import app.common.data.Result2

import app.recharge.UserChargeNotify

interface StatsRepository {
    /**
     * 获取充值信息
     */
    fun getStatItems(): LiveData<Result2<List<UserChargeNotify>?>>

    /**
     * 消耗上传的文件大小
     */
    fun getUploadSize() : LiveData<Result2<Long?>>

    /**
     * 清除上传统计
     */
    fun clearUpload()

    /**
     * 消耗下载的文件大小
     */
    fun getDownloadSize() : LiveData<Result2<Long?>>

    /**
     * 清除下载统计
     */
    fun clearDownload()
}
