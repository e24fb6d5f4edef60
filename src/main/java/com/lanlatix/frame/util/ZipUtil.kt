/*
 * Extracts zip archives to a directory, builds zip archives from files and directory trees, and
 * decodes gzip-compressed bytes to UTF-8 text. unzipFile walks every entry, creating directories
 * itself and handing file entries to extractZipEntry, which writes each to disk and closes the
 * entry stream. zipFiles opens one ZipOutputStream and passes each input through addToZip, which
 * recurses into directories via addDirToZip with a growing path prefix and writes leaf files via
 * addFileToZip. Failures are logged; unzipFile reports them as false, zipFiles returns nothing,
 * and byteStringToUtf8 returns null on IOException.
 */
package com.lanlatix.frame.util

import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import okio.Buffer
import okio.ByteString
import okio.GzipSource
import okio.buffer

/**
 * Zip and unzip of files and folders, and gzip text decoding.
 */
object ZipUtil {

    /**
     * A null or missing archive or a null destination returns false before anything is created;
     * otherwise any entry name containing ../ or any extraction error stops the loop and returns
     * false, leaving files already written in place.
     */
    fun unzipFile(zipFile: File?, destPath: File?): Boolean {
      if (zipFile == null || !zipFile.exists() || destPath == null) {
        return false
      }
      destPath.mkdirs()
      var success = false
      var zf: ZipFile? = null
      try {
        zf = ZipFile(zipFile.absolutePath)
        val entries = zf.entries()
        if (entries != null) {
          while (entries.hasMoreElements()) {
            val zipEntry = entries.nextElement()
            // Checked before any path is built from the name, so no directory or file is created
            // for that entry.
            if (zipEntry.name.contains("../")) {
              throw Exception("Unsafe zip file!")
            }
            if (zipEntry.isDirectory) {
              val dirFile = File(destPath, zipEntry.name)
              if (!dirFile.exists()) {
                dirFile.mkdirs()
              }
            } else {
              val classInputStream = zf.getInputStream(zipEntry)
              if (classInputStream != null) {
                extractZipEntry(classInputStream, zipEntry, destPath)
              }
            }
          }
        }
        // Reached only when the loop finished without an exception, which includes an archive with
        // no entries.
        success = true
      } catch (ex: Exception) {
        Log.e("unzip", "catch exception", ex)
      } finally {
        closeQuietly(zf)
      }
      return success
    }

    /**
     * Each list item becomes a top-level entry named after the file, or, for a directory, a name
     * prefix such as dir/ for its contents; no suffix, path filter or include pattern is applied
     * here. Per-file copy errors are logged inside addFileToZip and zipping continues with the
     * next file.
     */
    fun zipFiles(files: List<File>, zipFile: File) {
      var checkedOutputStream: CheckedOutputStream? = null
      var fileOutputStream: FileOutputStream? = null
      var zip: ZipOutputStream? = null
      try {
        fileOutputStream = FileOutputStream(zipFile)
        checkedOutputStream = CheckedOutputStream(fileOutputStream, CRC32())
        zip = ZipOutputStream(checkedOutputStream)
        val size = files.size
        for (i in 0 until size) {
          addToZip(files[i], zip, "", null, null, null)
        }
      } catch (ex: Exception) {
        Log.e("compress", "catch exception", ex)
      } finally {
        // Closed outermost first so the zip stream finishes the archive through the checked and
        // file streams before they are closed.
        closeQuietly(zip)
        closeQuietly(checkedOutputStream)
        closeQuietly(fileOutputStream)
      }
    }

    private fun addToZip(file: File, out: ZipOutputStream, basedir: String, fileNameSuffix: String?, pathFilter: FileFilter?, includeRegex: String?) {
      if (file.isDirectory) {
        addDirToZip(file, out, basedir, fileNameSuffix, pathFilter, includeRegex)
      } else {
        addFileToZip(file, out, basedir)
      }
    }

    /**
     * The entry prefix grows by this directory's name, so with an empty basedir, file b.txt inside
     * folder a is stored as a/b.txt. Directories get no entry of their own, so an empty folder
     * leaves nothing in the archive, and a null listing returns without adding anything.
     */
    private fun addDirToZip(dir: File, out: ZipOutputStream, basedir: String, fileNameSuffix: String?, pathFilter: FileFilter?, includeRegex: String?) {
      if (dir.exists()) {
        // Compiled once per directory; a null or empty regex means no name restriction.
        val includePattern = if (includeRegex.isNullOrEmpty()) null else Pattern.compile(includeRegex)
        val files = dir.listFiles { parent, name ->
          acceptFile(fileNameSuffix, pathFilter, includePattern, parent, name)
        } ?: return
        for (file in files) {
          addToZip(file, out, basedir + dir.name + "/", fileNameSuffix, pathFilter, includeRegex)
        }
      }
    }

    /**
     * All three filters must pass: the name must end with the suffix, the path filter is asked
     * about the parent directory rather than the file, and the pattern must match the whole name.
     * Because the same test is applied to subdirectory names, a suffix such as .log also drops
     * folders whose names do not end in it.
     */
    private fun acceptFile(fileNameSuffix: String?, pathFilter: FileFilter?, includePattern: Pattern?, dir: File, name: String): Boolean {
      if (fileNameSuffix != null) {
        if (!name.endsWith(fileNameSuffix)) {
          return false
        }
      }
      return (pathFilter == null || pathFilter.accept(dir)) && (includePattern == null || includePattern.matcher(name).matches())
    }

    /**
     * Copies in 1024-byte chunks into a new entry named basedir plus the file name; a read or
     * write failure is logged and swallowed, and a missing file is skipped without any entry.
     */
    private fun addFileToZip(file: File, out: ZipOutputStream, basedir: String) {
      if (file.exists()) {
        var fi: BufferedInputStream? = null
        try {
          fi = BufferedInputStream(FileInputStream(file))
          out.putNextEntry(ZipEntry(basedir + file.name))
          var temp: Int
          val buffer = ByteArray(1024)
          while (fi.read(buffer, 0, 1024).also { temp = it } != -1) {
            out.write(buffer, 0, temp)
          }
        } catch (ex: Exception) {
          Log.e("compressFile", "catch exception", ex)
        } finally {
          closeQuietly(fi)
        }
      }
    }

    /**
     * Creates missing parent directories first, so file entries work even when the archive lists
     * no directory entry for them. Errors are logged and rethrown so that unzipFile stops and
     * returns false. The entry stream is closed here, so the caller must not read it afterwards.
     */
    @Throws(Exception::class)
    private fun extractZipEntry(inputStream: InputStream, zipEntry: ZipEntry, destPath: File?) {
      var outputStream: FileOutputStream? = null
      var bufferedOutputStream: BufferedOutputStream? = null
      try {
        if (zipEntry.name.contains("../")) {
          throw Exception("Unsafe zip file!")
        }
        var temp: Int
        val outputPath = File(destPath, zipEntry.name)
        if (outputPath.parentFile != null && !outputPath.parentFile!!.exists()) {
          outputPath.parentFile?.mkdirs()
        }
        outputStream = FileOutputStream(outputPath)
        bufferedOutputStream = BufferedOutputStream(outputStream)
        val buffer = ByteArray(1024)
        while (inputStream.read(buffer).also { temp = it } != -1) {
          bufferedOutputStream.write(buffer, 0, temp)
        }
        bufferedOutputStream.flush()
      } catch (ex: Exception) {
        Log.e("readZipSubFile", "catch exception", ex)
        throw ex
      } finally {
        closeQuietly(bufferedOutputStream)
        closeQuietly(outputStream)
        closeQuietly(inputStream)
      }
    }

    /**
     * Treats the bytes as a gzip stream and reads the whole decompressed content as UTF-8;
     * malformed or truncated gzip data surfaces as an IOException and yields null.
     */
    fun byteStringToUtf8(bs: ByteString): String? {
      return try {
        GzipSource(Buffer().write(bs)).use { gzipSource ->
          gzipSource.buffer().use {
            it.readUtf8()
          }
        }
      } catch (e: IOException) {
        null
      }
    }
}
