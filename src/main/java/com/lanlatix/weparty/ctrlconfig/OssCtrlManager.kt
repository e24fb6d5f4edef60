/*
 * Reads a per-device on/off switch from a properties file in object storage. The code builds the
 * file's path, resolves a URL through ossService, and downloads the file at normal priority. It
 * then looks up the device token as a key and passes the result to the caller's callback.
 * fetchControlConfig uses this to set the room H5 game hardware-acceleration flag.
 */
package com.lanlatix.weparty.ctrlconfig

import app.common.data.Result2 as DataResource
import app.download.DefaultResType
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.ext.launchWith
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.weparty.App
import com.lanlatix.weparty.ctrlconfig.datasource.local.CtrlConfigLocalService
import java.io.File
import java.io.FileInputStream
import java.util.Properties

class OssCtrlManager : BaseFrame<Any>() {

    companion object

    fun fetchControlConfig() {
        fetchFileConfig("room_game_software.cfg") {
            // 房间H5游戏控制策略
            CtrlConfigLocalService.roomH5GameDisableHwAcc = it
        }
    }

    /**
     * 获取oss配置内容
     */
    fun fetchFileConfig(name: String, valueChanged: (Boolean) -> Unit) {
        launchWith {
            val path = buildConfigPath(name)
            if (path.isEmpty()) {
                return@launchWith
            }
            val result = ossService().getUrl(path)
            if (result.isEmpty()) {
                return@launchWith
            }
            val downloadResult = getResourceDownloader().downloadResource(
                result, TaskPriority.NORMAL, DefaultResType()
            )
            if (downloadResult is DataResource.Failure) {
                // Only a 404 reports false. Other download failures leave the current value
                // unchanged because no callback runs.
                if (404 == downloadResult.error.serverCode) {
                    // 文件不存在，默认都是关闭的
                    valueChanged(false)
                }
            } else if (downloadResult is DataResource.Success<WeFile>) {
                val weFile: WeFile = downloadResult.data
                // If the downloaded file yields no local path, the method stops without calling
                // back.
                val localPath = weFile.use() ?: return@launchWith
                val properties = Properties()
                val inputStream = localPath.let { filePath ->
                    File(filePath).takeIf { it.exists() }?.let { FileInputStream(it) }
                }
                inputStream.use {
                    properties.load(it)
                }
                val deviceId = App.instance.deviceIdService.getToken()
                val property = properties.getProperty(deviceId)
                // For example, a line reading "token = 1 " trims to "1" and gives true. A value of
                // "true", or a missing key, gives false.
                val value = property?.trim()?.toString() == "1"
                valueChanged(value)
            }
        }.launch { _, _ ->
        }
    }

    /**
     * For example, "room_game_software.cfg" becomes "/ctrl_config/room_game_software.cfg".
     */
    private fun buildConfigPath(fileName: String): String {
        return "/ctrl_config/$fileName"
    }
}
