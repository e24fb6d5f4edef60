/*
 * Calls onSkinReady at once when the skin id is -1, its url is empty or its id-and-version
 * directory already exists, and otherwise downloads the skin first.
 */
package com.lanlatix.weparty.skin.manager

import com.lanlatix.frame.getStorageService
import skinmodel.SkinInfo
import app.log.Logger3 as Logger

private fun SkinManager.downloadSkinAndApply(skinInfo: SkinInfo) {
    if (skinInfo.id == -1L) {
        onSkinReady(skinInfo)
        return
    }
    val url = skinInfo.url
    if (url.isEmpty()) {
        onSkinReady(skinInfo)
        return
    }
    val path = SkinManager.getDirPath(skinInfo.id, skinInfo.version)
    val dirWeFile = getStorageService().getFileManager().getFile(path)
    if (dirWeFile.exists() && dirWeFile.isDirectory) {
        onSkinReady(skinInfo)
        return
    }
    // A failed download is only logged, so onSkinReady is not called for it.
    downloadSkin(skinInfo, {
        onSkinReady(skinInfo)
    }, { error ->
        Logger.error("tag_skin_download", "downloadSkin fail, $skinInfo, error:$error")
    })
}
