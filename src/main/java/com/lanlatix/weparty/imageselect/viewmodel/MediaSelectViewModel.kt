/*
 * Loads image and video entries from the device media store on an IO dispatcher, groups them into
 * folders and hands them to the UI. load picks which queries run from the media type and merges
 * their folder-name-to-list maps. sortFolders then orders each folder newest first, builds
 * FolderInfo entries plus an optional combined folder, and on the main dispatcher replaces folders
 * and emits the first entry through folderLiveData. Separately, loadThumb decodes one frame per
 * URL and keeps one job per URL in loadingJobs, so a repeated request cancels the earlier one.
 * onCleared cancels whatever jobs remain.
 */
package com.lanlatix.weparty.imageselect.viewmodel

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.Logger3
import app.util.resource.ResourceUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriUtil
import com.lanlatix.frame.util.IoUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.model.ImageInfo
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.model.VideoInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lanlatix.weparty.imageselect.model.FolderInfo
import androidx.core.net.toUri
import java.io.File

class MediaSelectViewModel : BaseViewModel() {
    /** 文件夹列表 */
    val folders = ArrayList<FolderInfo>()
    /**
     * Receives the folder to show: sortFolders emits folders[0] after each finished load, and
     * selectFolder emits the user's choice.
     */
    val folderLiveData: LiveData<FolderInfo> = MutableLiveData<FolderInfo>()
    /**
     * Used by loadVideos as the one map key under which every video is grouped.
     */
    private var title: String = ResourceUtil.getString(R.string.video_select_video)

    /** 封面缩略图异步任务列表 */
    private val loadingJobs = mutableMapOf<String, Job>()

    override fun onCleared() {
        super.onCleared()
        // The jobs are copied out and the map is emptied before any job is cancelled, so
        // cancellation never works on a map that is still filled.
        val lists = loadingJobs.values.toList()
        loadingJobs.clear()
        lists.forEach { job ->
            job.cancel()
        }
        Logger3.i(TAG, "onCleared")
    }

    /**
     * 根据指定类型加载图片/视频列表数据
     */
    fun load(mediaType: MediaType) {
        viewModelScope().launch {
            val mapSources = HashMap<String, ArrayList<MediaInfo>>()
            // Decides whether sortFolders adds the combined folder; only a video-only load leaves
            // it out.
            val isAll: Boolean
            when (mediaType) {
                MediaType.IMAGE -> {
                    isAll = true
                    mapSources.putAll(loadImages())
                }
                MediaType.VIDEO -> {
                    isAll = false
                    mapSources.putAll(loadVideos())
                }
                MediaType.ALL -> {
                    isAll = true
                    mapSources.putAll(loadImages())
                    // Images and videos load one after the other. Because putAll replaces existing
                    // keys, an image folder whose directory name equals title would be replaced by
                    // the video list.
                    mapSources.putAll(loadVideos())
                }
            }
            sortFolders(mapSources, isAll)
        }
    }

    /**
     * 异步获取缩略图
     */
    fun loadThumb(context: Context, url: String, onCallback: (Bitmap?) -> Unit) {
        // Only the latest request for a URL can deliver a bitmap. For example, a list cell that
        // asks again for the same URL silences the earlier request.
        loadingJobs[url]?.cancel()
        loadingJobs[url] = viewModelScope().launch {
            val bitmap = try {
                withContext(Dispatcher.io()) {
                    getThumbnail(context, url)
                }
            } catch (throwable: Throwable) {
                Logger3.e(TAG, "loadThumb, error:${throwable}")
                null
            }
            // A cancelled job neither calls back nor removes the map entry, which may already
            // belong to a newer job.
            if (isActive) {
                onCallback(bitmap)
                loadingJobs.remove(url)
            }
        }
    }

    /**
     * 选择文件夹
     */
    fun selectFolder(folderInfo: FolderInfo) {
        folderLiveData.emit(folderInfo)
    }

    /**
     * Queries the external Files table for rows whose media type is image, sorted by modification
     * date; sortFolders re-sorts later anyway. Rows are grouped by the name of their parent
     * directory, so /a/Camera and /b/Camera share one "Camera" folder, and a path without a parent
     * goes under "/".
     */
    private suspend fun loadImages(): Map<String, ArrayList<MediaInfo>> = withContext(Dispatcher.io()) {
        val startTime = SystemClock.elapsedRealtime()
        Logger3.i(TAG, "loadImages, start")
        val folderMap = HashMap<String, ArrayList<MediaInfo>>()
        val selectionArgs = mutableListOf<String>()
        selectionArgs.add(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
        var cursor: Cursor? = null
        try {
            cursor = AppUtil.appContext.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?",
                selectionArgs.toTypedArray(),
                MediaStore.Files.FileColumns.DATE_MODIFIED
            )
            // With no cursor the empty map is returned, and the finally block still runs.
            if (cursor == null) {
                Logger3.e(TAG, "loadImages, cursor is null")
                return@withContext folderMap
            }
            val rowIdIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
            val dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
            var id: Int
            var dataPath: String?
            var dataUri: String?
            var modifiedDate: Long
            while (cursor.moveToNext()) {
                id = cursor.getInt(rowIdIndex)
                dataPath = cursor.getString(dataIndex)
                // Rows without a path, or for which FileUriUtil gives no URI, are skipped, so
                // every ImageInfo has both.
                if (dataPath.isNullOrEmpty()) {
                    continue
                }
                dataUri = FileUriUtil.getUri(AppUtil.appContext, File(dataPath))?.toString()
                if (dataUri.isNullOrEmpty()) {
                    continue
                }
                modifiedDate = cursor.getLong(dateIndex)
                val file = File(dataPath)
                val image = ImageInfo(dataPath, dataUri, modifiedDate)
                val folderName = file.parentFile?.name ?: "/"
                val fileList = folderMap[folderName]
                if (fileList == null) {
                    folderMap[folderName] = arrayListOf(image)
                } else {
                    fileList.add(image)
                }
            }
        } catch (exception: Exception) {
            Logger3.e(TAG, "loadImages e:${exception}")
        } finally {
            // Runs on every exit path, including the early return for a null cursor.
            IoUtil.closeQuietly(cursor)
        }
        Logger3.i(TAG, "loadImages end, " +
                "useTime:${SystemClock.elapsedRealtime() - startTime}, mapSize:${folderMap.size}")
        folderMap
    }

    /**
     * Runs the same query for the video media type, but also reads duration and size, and puts all
     * videos into one list under title instead of grouping them by directory.
     */
    private suspend fun loadVideos(): Map<String, ArrayList<MediaInfo>> = withContext(Dispatcher.io()) {
        val startTime = SystemClock.elapsedRealtime()
        Logger3.i(TAG, "loadVideos, start")
        val folderMap = HashMap<String, ArrayList<MediaInfo>>()
        val selectionArgs = mutableListOf<String>()
        selectionArgs.add(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
        var cursor: Cursor? = null
        try {
            cursor = AppUtil.appContext.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?",
                selectionArgs.toTypedArray(),
                MediaStore.Files.FileColumns.DATE_MODIFIED
            )
            if (cursor == null) {
                Logger3.e(TAG, "loadVideos, cursor is null")
                return@withContext folderMap
            }
            val rowIdIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
            val dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val dateIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
            val durationIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION)
            val sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
            var id: Int
            var dataPath: String?
            var dataUri: String?
            var modifiedDate: Long
            var videoDuration: Int
            var videoSize: Long
            // The list is stored in the map only after the loop ends. A failure mid-loop therefore
            // returns an empty map, while zero rows store an empty list, which sortFolders skips.
            var fileList = ArrayList<MediaInfo>()
            while (cursor.moveToNext()) {
                dataPath = cursor.getString(dataIndex)
                if (dataPath.isNullOrEmpty()) {
                    continue
                }
                dataUri = FileUriUtil.getUri(AppUtil.appContext, File(dataPath))?.toString()
                if (dataUri.isNullOrEmpty()) {
                    continue
                }
                id = cursor.getInt(rowIdIndex)
                modifiedDate = cursor.getLong(dateIndex)
                videoDuration = cursor.getInt(durationIndex)
                videoSize = cursor.getLong(sizeIndex)
                val video = VideoInfo(dataPath, dataUri, modifiedDate, videoDuration, videoSize)
                fileList.add(video)
            }
            folderMap[title] = fileList
        } catch (exception: Exception) {
            Logger3.e(TAG, "loadVideos e:${exception}")
        } finally {
            IoUtil.closeQuietly(cursor)
        }
        Logger3.i(TAG, "loadVideos end, " +
                "useTime:${SystemClock.elapsedRealtime() - startTime}, mapSize:${folderMap.size}")
        folderMap
    }

    /**
     * Builds the folder list from the merged map. If showAll is set, it adds a combined folder
     * holding every item, then publishes the result on the main dispatcher.
     */
    private suspend fun sortFolders(folderMap: Map<String, ArrayList<MediaInfo>>, showAll: Boolean) = withContext(Dispatcher.io()) {
        val list = ArrayList<FolderInfo>()
        val mapIterator = folderMap.iterator()
        val startTime = SystemClock.elapsedRealtime()
        Logger3.i(TAG, "sortFolders start, folderMapSize:${folderMap.size}")
        var folderName: String
        var fileList: ArrayList<MediaInfo>
        var folder: FolderInfo
        var media: MediaInfo?
        var allResourceFolder: FolderInfo = FolderInfo(
            mediaList = ArrayList<MediaInfo>(),
            coverPath = "",
            folderName = ResourceUtil.getString(R.string.imageselect_all_photos),
            count = 0,
            mediaType = MediaType.ALL
        )
        // Each non-empty list becomes one folder sorted newest first, and its items are also added
        // to the combined folder, whose count is the sum of all folder counts.
        while (mapIterator.hasNext()) {
            val mapItem = mapIterator.next()
            fileList = mapItem.value
            if (fileList.isEmpty()) {
                continue
            }
            // 按文件修改时间降序排列
            fileList.sortWith { a, b -> // 负数时a在前b在后
                b.modifiedDate.compareTo(a.modifiedDate)
            }
            // After the sort, index 0 is the newest item. It becomes the cover and, by its class,
            // sets the folder's media type.
            media = fileList[0]
            folderName = mapItem.key
            folder = FolderInfo(
                mediaList = fileList,
                coverPath = media.filePath,
                folderName = folderName,
                count = fileList.size,
                mediaType = if (media is VideoInfo) MediaType.VIDEO else MediaType.IMAGE
            )
            allResourceFolder.run {
                mediaList.addAll(fileList)
                count += folder.count
            }
            list.add(folder)
        }
        allResourceFolder.run {
            // 按文件修改时间降序排列
            mediaList.sortWith { a, b ->
                b.modifiedDate.compareTo(a.modifiedDate)
            }
            // The cover is the newest item across all folders, or null when nothing was collected.
            coverPath = mediaList.getOrNull(0)?.filePath
        }
        if (showAll) {
            // The combined folder is placed at index 0 before sorting. Its count is at least that
            // of any single folder, and the list sort is stable, so it stays first on a tie. For
            // example, with one folder of 5 items, both counts are 5 and the combined folder keeps
            // index 0.
            list.add(0, allResourceFolder)
        }
        // With images requested but none found, the list still holds the empty combined folder, so
        // that folder is published with count 0.
        if (list.size > 1) {
            list.sortWith(FolderComparator())
        }
        Logger3.i(TAG, "sortFolders end, " +
                "useTime:${SystemClock.elapsedRealtime() - startTime}, folderListSize:${list.size}")
        // Only a video load with no videos reaches this, and it leaves the previous folders and
        // LiveData value unchanged.
        if (list.isEmpty()) {
            return@withContext
        }
        // folders is changed and emitted on the main dispatcher, so readers on that thread never
        // see a half-filled list.
        withContext(Dispatcher.main()) {
            folders.clear()
            folders.addAll(list)
            folderLiveData.emit(folders[0])
        }
    }

    /**
     * 根据指定URL获取视频缩略图
     */
    private fun getThumbnail(context: Context, url: String): Bitmap? {
        // Returns a frame from the media at the URL, or null if opening or decoding fails. Release
        // is always attempted, and any failure to release is only logged, so it cannot replace the
        // result.
        val retriever = MediaMetadataRetriever()
        var thumbnail: Bitmap? = null
        try {
            retriever.setDataSource(context, url.toUri())
            thumbnail = retriever.getFrameAtTime()
        } catch (exception: Exception) {
            Logger3.e(TAG, "getThumbnail, url:$url, error:${exception}")
        } finally {
            try {
                retriever.release()
            } catch (exception: Exception) {
                Logger3.e(TAG, "getThumbnail, retriever release error:$exception")
            }
        }
        return thumbnail
    }

    /**
     * 文件夹排序
     */
    private class FolderComparator: Comparator<FolderInfo> {

        /**
         * Orders folders by count from largest to smallest, with a null folder counted as 0. For
         * counts 3 and 10, compare(3-folder, 10-folder) returns Integer.compare(10, 3) = 1, so the
         * folder with 3 items sorts after the one with 10.
         */
        override fun compare(o1: FolderInfo?, o2: FolderInfo?): Int {
            return Integer.compare(o2?.count ?: 0, o1?.count ?: 0)
        }

    }

    companion object {
        private const val TAG = "tag_image_select_load"
    }

}
