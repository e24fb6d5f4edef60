/*
 * Wraps one file path as a Parcelable WeFile. use, unzipTo, save and delete go to the FileCache
 * that getService returns, fetched anew on each call, while listFiles, exists and isDirectory read
 * the file system directly. Parceling writes the path, then the getService function as a
 * Serializable, and ParcelCreator reads them back in that order.
 */
package com.lanlatix.frame.storage.file

import android.os.Parcel
import android.os.Parcelable
import app.common.data.Fetcher
import app.common.data.Result2
import com.lanlatix.frame.util.isFileExistsByPath
import java.io.File
import java.io.Serializable

/**
 * 文件接口实现
 */
class WeFileImpl(private var filePath: String, private val getService: () -> FileCache) : WeFile {

    override fun use(): String? {
        // Returns the path only when the cache reports it as cached; otherwise null.
        return if (getService().isCached(filePath)) filePath else null
    }

    override fun unzipTo(cacheSubDir: CacheSubDir): String? {
        return getService().resolvePath(filePath, cacheSubDir)
    }

    override fun save(callback: Fetcher): Result2<Any> {
        return getService().request(filePath, callback)
    }

    override fun delete(): Boolean {
        return getService().deleteFile(filePath)
    }

    override fun listFiles(): List<File>? {
        // Null when the path is not a listable directory, since File.listFiles returns null then.
        return File(filePath).listFiles()?.asList()
    }

    override fun exists(): Boolean {
        return filePath.isFileExistsByPath()
    }

    override fun isDirectory(): Boolean {
        return File(filePath).isDirectory
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeFileImpl> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WeFileImpl> {
        override fun createFromParcel(source: Parcel): WeFileImpl {
            val filePath = source.readString()
            // Read order must match writeToParcel: the string first, then the serialized function.
            val cache = source.readSerializable() as (() -> FileCache)
            return WeFileImpl(filePath!!, cache)
        }

        override fun newArray(size: Int): Array<WeFileImpl?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        dest.writeSerializable(getService as Serializable)
    }
}
