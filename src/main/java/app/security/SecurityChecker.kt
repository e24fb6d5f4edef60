/*
 * Groups checks for cloned, multi-instance or altered environments, each returning true when a
 * risk is seen. The blacklist check reads a JSON array of directory paths from a given file or the
 * bundled asset and reports risk if any path exists. The single-instance check binds a named local
 * socket kept in serverSocket. Other checks count package entries, match the private files
 * directory against expected data paths, or derive the user from the UID, and most of them notify
 * an optional Callback on detection.
 */
package app.security

import android.annotation.SuppressLint
import android.content.Context
import android.net.LocalServerSocket
import android.os.Process
import app.common.data.AppBaseHolder
import app.log.Logger3
import com.lanlatix.frame.data.json.getGson
import com.google.gson.reflect.TypeToken
import callback.Callback
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

/**
 * 安全校验（Root/多开/分身 检测）。
 * 风险目录黑名单默认读取 assets/blacklist_packages.json，也可传入外部文件路径。
 */
object SecurityChecker {

    /** 单实例检测所占用的本地 socket */
    @JvmField
    @Volatile
    var serverSocket: LocalServerSocket? = null

    /** 黑名单中任一目录存在（可访问）即视为有风险 */
    fun hasBlacklistedPackage(context: Context, filePath: String?): Boolean {
        // This stays null when reading or parsing fails, so any error falls through to the empty
        // check and yields false.
        var blacklist: Array<String>? = null
        try {
            val json = if (filePath != null) {
                File(filePath).readText()
            } else {
                context.assets.open("blacklist_packages.json").use { stream ->
                    stream.bufferedReader().use { it.readText() }
                }
            }
            blacklist = try {
                getGson().fromJson(json, BlacklistToken().type)
            } catch (e: Exception) {
                AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:${e}")
                null
            }
        }
        catch (e: Exception) {
            Logger3.error("tag_security", e.message)
        }
        if (blacklist == null || blacklist.isEmpty()) return false

        for (dirPath in blacklist) {
            val dirFile = File(dirPath)
            // The first existing path ends the scan, and later entries are not checked.
            if (dirFile.exists()) {
                val exist = dirFile.exists()
                Logger3.debug("tag_security", "Have right to access dir of other application: $dirFile$exist")
                return true
            }
        }
        return false
    }

    /**
     * 通过占用固定名字的 LocalSocket 判定是否已有实例在运行（多开/分身检测）。
     * callback：检测到风险时回调。
     */
    fun isAppAlreadyRunning(uniqueMsg: String, callback: Callback? = null): Boolean {
        var ret = false
        // Once a socket is held by this process, later calls skip binding and return false.
        if (serverSocket == null) {
            try {
                // Binding throws IOException when the socket name cannot be taken, typically
                // because it is already bound.
                serverSocket = LocalServerSocket(uniqueMsg)
            } catch (e: IOException) {
                callback?.onDetected()
                ret = true
            }
        }
        return ret
    }

    /**
     * 已安装应用中本包名出现多次 => 多开。
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun isDuplicatedInstall(context: Context, callback: Callback? = null): Boolean {
        try {
            val pkgName = context.packageName
            var duplicated = false
            var count = 0
            // Each installed entry whose package name equals this one is counted, and a second
            // match marks duplication.
            for (info in context.packageManager.getInstalledPackages(0)) {
                if (pkgName == info.packageName) {
                    count++
                    if (count > 1) {
                       duplicated = true
                    }
                }
            }
            duplicated.let {
                if (it) callback?.onDetected()
            }

            return duplicated
        } catch (e:Exception) {
        }
        // Any exception from the package query is swallowed and reported as no duplication.
        return false
    }

    /**
     * 私有目录是否被篡改（路径变动 => 多开/分身）
     */
    fun isDataDirTampered(context: Context, callback: Callback? = null): Boolean {
        val privateDir = context.filesDir.toString()
        // For example, with package com.x.y, /data/user/0/com.x.y/files matches the second
        // alternative, while a path under any other root fails here.
        val pattern0 = Pattern.compile("(/data/data/${context.packageName})|(/data/user/[0-9]+/${context.packageName})")
        val pattern1 = Pattern.compile("(/data/data)|(/data/user)")
        // 如果没有找到 /data/data/{package name} 或者 /data/user/{user id}/{package name}，则说明 app 的工作目录被重定向到了别的地方
        val matcher0 = pattern0.matcher(privateDir)
        if (!matcher0.find()) {
            callback?.onDetected()
            return true
        }
        // 如果目录中有两个 /data/user 或者 /data/data，则说明 app 的工作目录被重定向到了别的地方
        var count = 0
        val matcher1 = pattern1.matcher(privateDir)
        // A path such as /data/user/0/p/data/data/p/files yields two matches and counts as
        // redirected.
        while (matcher1.find()) {
            count += 1
        }
        if (count > 1) {
            callback?.onDetected()
            return true
        }
        return false
    }

    /** 是否运行在安卓多用户的分身空间（UID/100000 != 0） */
    val isSecondaryUser: Boolean
        get() = Process.myUid() / 100000 != 0

    /**
     * This gives Gson the Array<String> target type for parsing the blacklist JSON.
     */
    class BlacklistToken : TypeToken<Array<String>>()
}
