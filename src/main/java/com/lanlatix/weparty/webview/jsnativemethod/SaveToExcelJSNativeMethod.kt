/*
 * Writes page-supplied data into an Excel file under the app's save directory and reports the
 * outcome to the page. The work runs in a new IO coroutine. The file name is checked first so the
 * resolved path stays inside the save directory. The callback then gets a status code, plus the
 * file path on success.
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.weparty.module.excel.ExcelModule
import com.lanlatix.weparty.storage.file.FilePath
import webview.jsbridge.JSCallback
import app.web.handler.RequestHandler as NativeMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger3.logError
import app.common.data.Result2
import java.io.File

class SaveToExcelJSNativeMethod: NativeMethod<SaveToExcelReq, SaveToExcelRes> {
  override val methodName: String get() = "saveToExcel"

  override fun handleMethodCall(data: SaveToExcelReq, callback: JSCallback<SaveToExcelRes>?) {
    CoroutineScope(Dispatcher.ioDispatcher()).launch {


        // 1.生成Excel文件
        val saveDir = FilePath.getFileSaveDir()
        // The name is appended as given, so a name with ".." segments is only caught by the check
        // below.
        val filePath = saveDir  + data.fileName

        // A rejected name resolves as failed with no path, and nothing is written.
        if (!isInsideSaveDir(saveDir, filePath)) {
          callback?.resolve(SaveToExcelRes(SaveToExcelResult.FAILED.result))
          return@launch
        }

        val result = ExcelModule.generateExcel(filePath, data.sheetName, data.data)

        logError("tag_web_view", "save excel $filePath error:$result")

        when (result) {
          is Result2.Success -> {
            callback?.resolve(SaveToExcelRes(SaveToExcelResult.SUCCESS.result, filePath))
          }
          is Result2.Failure -> {
            callback?.resolve(SaveToExcelRes(SaveToExcelResult.FAILED.result))
          }
        }
    }
  }

  /**
   * Canonical paths resolve ".." and symlinks. For example, base "/s/" and "/s/../x.xls" become
   * "/s" and "/x.xls", which lacks the "/s/" prefix and returns false. The directory itself is
   * refused, and any exception also yields false.
   */
  private fun isInsideSaveDir(baseDir: String, path: String): Boolean = runCatching {
    val base = File(baseDir).canonicalPath
    val target = File(path).canonicalPath
    // The added separator keeps a sibling such as "/sx/a" from matching base "/s".
    val prefix = if (baseDir.isEmpty() || baseDir.endsWith(File.separator)) {
      base.trimEnd(File.separatorChar) + File.separator
    } else {
      base
    }
    target.startsWith(prefix) && target != base
  }.getOrDefault(false)
}
