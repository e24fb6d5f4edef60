/*
 * Unzips a downloaded skin archive and passes the result's data string to success or its error to
 * failed, skipping whichever callback is null.
 */
package com.lanlatix.weparty.skin.manager

import com.lanlatix.frame.storage.file.WeFile
import skinmodel.SkinInfo
import app.common.data.Result2 as Result
import app.common.data.ServerError

private fun SkinManager.onDownloadFinished(
    skinInfo: SkinInfo,
    zipFile: WeFile,
    success: ((String) -> Unit)?,
    failed: ((ServerError) -> Unit)?
) {
    val result = unzipSkin(skinInfo, zipFile)
    when (result) {
        is Result.Success -> {
            success?.invoke(result.data)
        }

        is Result.Failure -> {
            failed?.invoke(result.error)
        }
    }
}
