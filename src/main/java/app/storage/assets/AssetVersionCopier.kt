/*
 * Installs a zipped asset bundle into a directory only when its contents have changed. The zip is
 * copied from the app assets next to the target directory, and its MD5 is compared with the first
 * line of version.txt inside that directory. On a mismatch, the directory is wiped, the zip is
 * extracted and the hash is written back. Timings of each stage are logged.
 */
package app.storage.assets

import android.util.Log
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ZipUtil
import com.lanlatix.frame.util.createOrExistsDir
import com.lanlatix.frame.util.createOrExistsDirByPath
import com.lanlatix.frame.util.createOrExistsFile
import com.lanlatix.frame.util.deleteIfExists
import com.lanlatix.frame.util.getFileMD5
import com.lanlatix.frame.util.writeStreamToFile
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

object AssetVersionCopier {

    private const val TAG = "tag_storage_assets"

    @JvmStatic
    fun updateFromAssets(dstDir: String, zipFileName: String): Boolean {
        val dstFile = File(dstDir)
        if (!dstFile.createOrExistsDir()) return false

        val startTime = System.currentTimeMillis()

        val startTime1 = System.currentTimeMillis()
        // The leading separator is harmless here because File(parent, child) still resolves the
        // zip as a sibling of dstDir.
        val zipFile = File(dstFile.parentFile, File.separator + zipFileName)
        try {
            AppUtil.getAppContext().assets.open(zipFileName).use {
                it.writeStreamToFile(zipFile)
            }
        } catch (e: Exception) {
            return false
        }
        val copySourceCost = System.currentTimeMillis() - startTime1

        Log.d(TAG, "copyVersionZipFromAssetsToFile, copy zip source cost time: ${copySourceCost}ms")

        val startTime2 = System.currentTimeMillis()
        val md5 = zipFile.getFileMD5()
        val calculateCost = System.currentTimeMillis() - startTime2

        Log.d(TAG, "copyVersionZipFromAssetsToFile, calculate zip md5 cost time: ${calculateCost}ms")

        val startTime3 = System.currentTimeMillis()
        val versionFile = File(dstDir, "version.txt")
        // An MD5 that cannot be computed is treated as "nothing to do" and reports success without
        // extracting.
        if (md5.isNullOrEmpty() || !versionFile.needsUnzip(md5)) {
            Log.i(TAG, "copyVersionZipFromAssetsToFile, no need to copy resource")
            return true
        }

        Log.i(TAG, "copyVersionZipFromAssetsToFile, start to unzip resource")
        // Deleting the directory also removes version.txt, so a failed unzip leaves no hash behind
        // and the next call tries again.
        dstDir.deleteIfExists()
        dstDir.createOrExistsDirByPath()
        Log.i(TAG, "copyVersionZipFromAssetsToFile, delete older files cost time:${System.currentTimeMillis() - startTime3}ms")

        val unzip = ZipUtil.unzipFile(zipFile, dstFile)
        if (!unzip) {
            Log.i(TAG, "copyVersionZipFromAssetsToFile, unzip failed")
            return false
        }

        // The hash is written only after a successful unzip, so version.txt marks a complete
        // extraction.
        versionFile.createOrExistsFile()
        try {
            FileWriter(versionFile, false).use {
                it.append(md5)
                it.flush()
            }
        } catch (e: Exception) {
            return false
        }

        val totalCostTime = System.currentTimeMillis() - startTime
        Log.i(TAG, "copyVersionZipFromAssetsToFile, total cost time: ${totalCostTime}ms")
        return true
    }

    @JvmStatic
    fun File.needsUnzip(originMd5: String): Boolean {
        var result = true
        if (exists() && canRead()) {
            try {
                BufferedReader(FileReader(this)).use {
                    val compareMd5 = it.readLine()
                    Log.d(TAG, "needToUnzipPkg, originMd5:${originMd5}, compareMd5:${compareMd5}")
                    if (originMd5.isEmpty() || originMd5 == compareMd5) {
                        result = false
                    }
                }
            } catch (e: IOException) {
                // an unreadable version file counts as outdated
            }
        }
        return result
    }
}
