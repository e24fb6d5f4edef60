package app.badge.stats

import androidx.lifecycle.LiveData as o00000O0_2

import app.common.data.Result2

import app.recharge.UserChargeNotify

/**
 * Upload and download sizes are separate statistics, and each has its own clear method.
 */
interface StatsRepository {
    /**
     * 获取充值信息
     */
    fun getStatItems(): o00000O0_2<Result2<List<UserChargeNotify>?>>

    /**
     * 消耗上传的文件大小
     */
    fun getUploadSize() : o00000O0_2<Result2<Long?>>

    /**
     * 清除上传统计
     */
    fun clearUpload()

    /**
     * 消耗下载的文件大小
     */
    fun getDownloadSize() : o00000O0_2<Result2<Long?>>

    /**
     * 清除下载统计
     */
    fun clearDownload()
}
