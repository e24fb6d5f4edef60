/*
 * Reads image and video rows from the device's MediaStore files table, groups them into folders
 * and exposes the folder list plus the currently chosen folder. load starts a coroutine that runs
 * the image and/or video queries on the IO dispatcher and merges their per-folder lists into
 * folderMap. sortFolders then builds FolderInfo objects on the default dispatcher, orders them and
 * publishes the first through selectedFolder. folders and folderMap are never cleared, so a second
 * load call adds to what the first one left.
 */
package com.lanlatix.frame.imageselect.viewmodel

import android.database.Cursor
import android.os.SystemClock
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.imageselect.R
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriHelper
import com.lanlatix.frame.util.IoUtils
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger3 as Logger
import media.FolderInfo
import media.ImageItem
import media.MediaItem
import media.VideoItem

class MediaSelectViewModel : BaseViewModel() {

    /**
     * Filled by sortFolders, with larger counts first and the combined folder at index 0 when it
     * was requested.
     */
    val folders = arrayListOf<FolderInfo>()
    /**
     * Maps a folder key (a directory name, or videoTitle for the video list) to its items; written
     * by load and read by sortFolders.
     */
    private val folderMap = hashMapOf<String, ArrayList<MediaItem>>()

    /**
     * Set to folders[0] after loading, and later by selectFolder.
     */
    val selectedFolder: LiveData<FolderInfo> = MutableLiveData()

    /**
     * Key under which loadVideos stores every video, so all videos form one folder whatever their
     * directory.
     */
    private var videoTitle = AabViewUtil.getString(R.string.video_select_video)

    fun load(mediaType: MediaType) {
        scope.launch {
            // The result tells sortFolders whether to add the combined folder; only the video-only
            // mode leaves it out.
            val showAllFolder = when (mediaType) {
                MediaType.ALL -> {
                    // 加载图片、视频
                    folderMap.putAll(loadImages())
                    // putAll replaces an existing key, so an image directory with the same name as
                    // videoTitle is replaced by the video list.
                    folderMap.putAll(loadVideos())
                    true
                }
                MediaType.IMAGE -> {
                    // 加载图片
                    folderMap.putAll(loadImages())
                    true
                }
                MediaType.VIDEO -> {
                    // 加载视频
                    folderMap.putAll(loadVideos())
                    false
                }
            }
            // Runs only after the loads above return, since each one suspends until its query
            // finishes.
            sortFolders(showAllFolder)
        }
    }

    private suspend fun loadImages(): Map<String, ArrayList<MediaItem>> = withContext(Dispatcher.io()) {
        val start = SystemClock.elapsedRealtime()
        Logger.i("tag_image_select_load", "loadImages, start")
        val map = hashMapOf<String, ArrayList<MediaItem>>()
        // "1" matches image rows of the files table; loadVideos uses "3" for video rows.
        val selectionArgs = mutableListOf("1")
        val selection = "media_type=?"
        // Ascending by modification time; sortFolders re-sorts each list newest first anyway.
        val sortOrder = "date_modified"
        var cursor: Cursor? = null
        try {
            cursor = AppUtil.getContext().contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                selection,
                selectionArgs.toTypedArray(),
                sortOrder
            )
            // A null cursor yields an empty map, so no image folders are produced.
            if (cursor == null) {
                Logger.e("tag_image_select_load", "loadImages, cursor is null")
                return@withContext map
            }

            val columnIndexId = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
            val columnIndexPath = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            val columnIndexDateModified = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
            while (cursor.moveToNext()) {
                val mediaId = cursor.getInt(columnIndexId)
                val path = cursor.getString(columnIndexPath)
                // Rows without a path, or whose file cannot be turned into a URI, are skipped
                // instead of failing the whole load.
                if (path.isNullOrEmpty()) continue
                val file = File(path)
                val uri = FileUriHelper.getUriForFile(AppUtil.getContext(), file)?.toString()
                if (uri.isNullOrEmpty()) continue
                val dateModified = cursor.getLong(columnIndexDateModified)
                val imageItem = ImageItem(path, uri, dateModified)

                // Grouping uses only the directory's own name, so two same-named directories under
                // different parents share one folder; a file with no parent goes under "/".
                val folderName = file.parentFile?.name ?: "/"
                val images = map[folderName]
                if (images == null) {
                    map[folderName] = arrayListOf(imageItem)
                } else {
                    images.add(imageItem)
                }
            }
        } catch (e: Exception) {
            // Any exception stops reading, but the rows grouped so far are still returned.
            Logger.e("tag_image_select_load", "loadImages e:$e")
        } finally {
            // Runs on every exit, including the early return for a null cursor.
            IoUtils.closeQuietly(cursor)
        }
        Logger.i("tag_image_select_load", "loadImages end, useTime:${SystemClock.elapsedRealtime() - start}, mapSize:${map.size}")
        return@withContext map
    }

    private suspend fun loadVideos(): Map<String, ArrayList<MediaItem>> = withContext(Dispatcher.io()) {
        val start = SystemClock.elapsedRealtime()
        Logger.i("tag_image_select_load", "loadVideos, start")
        val map = hashMapOf<String, ArrayList<MediaItem>>()
        val selectionArgs = mutableListOf("3")
        val selection = "media_type=?"
        val sortOrder = "date_modified"
        var cursor: Cursor? = null
        try {
            cursor = AppUtil.getContext().contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                null,
                selection,
                selectionArgs.toTypedArray(),
                sortOrder
            )
            if (cursor == null) {
                Logger.e("tag_image_select_load", "loadVideos, cursor is null")
                return@withContext map
            }

            val columnIndexId = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
            val columnIndexPath = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val columnIndexDateModified = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
            val columnIndexDuration = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
            val columnIndexSize = cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE)
            // All videos land in this single list rather than being grouped by directory.
            val videos = arrayListOf<MediaItem>()
            while (cursor.moveToNext()) {
                val path = cursor.getString(columnIndexPath)
                if (path.isNullOrEmpty()) continue
                val uri = FileUriHelper.getUriForFile(AppUtil.getContext(), File(path))?.toString()
                if (uri.isNullOrEmpty()) continue
                val mediaId = cursor.getInt(columnIndexId)
                val dateModified = cursor.getLong(columnIndexDateModified)
                val duration = cursor.getInt(columnIndexDuration)
                val size = cursor.getLong(columnIndexSize)
                val videoItem = VideoItem(path, uri, dateModified, duration, size)
                videos.add(videoItem)
            }
            // Stored only after the loop finishes, so an exception while reading leaves the map
            // empty; an empty list is stored too, and sortFolders skips it.
            map[videoTitle] = videos
        } catch (e: Exception) {
            Logger.e("tag_image_select_load", "loadVideos e:$e")
        } finally {
            IoUtils.closeQuietly(cursor)
        }
        Logger.i("tag_image_select_load", "loadVideos end, useTime:${SystemClock.elapsedRealtime() - start}, mapSize:${map.size}")
        return@withContext map
    }

    private suspend fun sortFolders(showAll: Boolean) = withContext(Dispatcher.default()) {
        val start = SystemClock.elapsedRealtime()
        Logger.i("tag_image_select_load", "sortFolders start, folderMapSize:${folderMap.size}")
        val it = folderMap.iterator()
        // Starts empty with count 0; it is filled below and added to folders only when showAll is
        // true.
        val all = FolderInfo(arrayListOf(), "", AabViewUtil.getString(R.string.imageselect_all_photos), 0, MediaType.ALL)
        while (it.hasNext()) {
            val entry = it.next()
            val items = entry.value
            if (items.isEmpty()) continue
            //Noticing: 最好保证数据是排好的序, 避免大量数据排序, 耗时
            items.sortWith { o1, o2 ->
                ((o2?.dateModified ?: 0L) - (o1?.dateModified ?: 0L)).toInt()
            }

            // After the newest-first sort this is the newest item, so it becomes the cover and
            // decides whether the folder is marked video or image.
            val cover = items[0]
            val folder = FolderInfo(items, cover.path, entry.key, items.size, if (cover is VideoItem) MediaType.VIDEO else MediaType.IMAGE)
            // all.items is filled folder by folder and sorted by date after the loop, so its
            // cover is the newest item overall.
            all.items.addAll(items)
            // Example: folders of 5 and 3 items give the combined folder a count of 8.
            all.count = all.count + folder.count
            folders.add(folder)
        }
        all.items.sortWith { o1, o2 ->
            ((o2?.dateModified ?: 0L) - (o1?.dateModified ?: 0L)).toInt()
        }
        // Null when no folder had items.
        all.cover = all.items.getOrNull(0)?.path
        // With showAll and no media, this still adds an empty combined folder, which then becomes
        // the selected one.
        if (showAll) folders.add(0, all)
        val size = folders.size
        if (size > 1) {
            // The combined folder's count is the sum of all the others, so it stays first; on a
            // tie, such as one folder of 5 beside a combined 5, the stable sort keeps the entry
            // inserted at index 0 ahead.
            folders.sortWith(FolderOrderComparator())
        }
        Logger.i("tag_image_select_load", "sortFolders end, useTime:${SystemClock.elapsedRealtime() - start}, folderListSize:${folders.size}")
        // With no folders nothing is published, and selectedFolder keeps whatever value it had.
        if (folders.isNotEmpty()) {
            selectedFolder.updateValue(folders[0])
        }
    }

    /**
     * Publishes whichever folder the caller passes; it is not checked against folders.
     */
    fun selectFolder(folderInfo: FolderInfo) {
        selectedFolder.updateValue(folderInfo)
    }

    internal class FolderOrderComparator : Comparator<FolderInfo> {
        /**
         * The arguments are swapped, so larger counts come first: counts 2, 9, 4 sort as 9, 4, 2.
         */
        override fun compare(o1: FolderInfo, o2: FolderInfo): Int {
            //数量少的往后靠
            return compareValues(o2.count, o1.count)
        }
    }

}
