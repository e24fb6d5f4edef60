/*
 * Lists the device's videos for a picker. loadVideos runs the MediaStore query on the IO
 * dispatcher and publishes the outcome through videos. The outcome is either the list or, after
 * the exception is logged, a Failure with code -1.
 */
package com.lanlatix.weparty.videoselect.viewmodel

import android.content.ContentUris
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.data.Result2
import app.common.data.ServerError
import app.log.Logger3
import app.video.model.VideoItem2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The device's videos for VideoSelectActivity, newest first: id, file path, content uri, duration
 * (ms) and size (bytes).
 */
class VideoSelectViewModel : ViewModel() {

    private val videosData = MutableLiveData<Result2<List<VideoItem2>>>()

    val videos: LiveData<Result2<List<VideoItem2>>> get() = videosData

    fun loadVideos() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so the value is set there after the IO work
            // returns. Each call starts its own query, and the last one to finish sets the final
            // value.
            videosData.value = withContext(Dispatcher.io()) { queryVideos() }
        }
    }

    private fun queryVideos(): Result2<List<VideoItem2>> = try {
        val columns = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE
        )
        val videos = ArrayList<VideoItem2>()
        // A null cursor from the resolver yields an empty Success.
        AppUtil.getContext().contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null,
            "${MediaStore.Video.Media.DATE_MODIFIED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Indices follow the columns array: 0 id, 1 path, 2 duration, 3 size. Rows without
                // a path are skipped.
                val path = cursor.getString(1)
                if (path.isNullOrEmpty()) continue
                val id = cursor.getLong(0)
                val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                videos.add(VideoItem2(id.toInt(), path, uri.toString(), cursor.getInt(2), cursor.getLong(3)))
            }
        }
        Result2.Success(videos)
    } catch (e: Exception) {
        Logger3.e(TAG, "loadVideos failed", e)
        // A null exception message becomes an empty string.
        Result2.Failure(ServerError(e.message ?: "", -1))
    }

    companion object {
        private const val TAG = "VideoSelectViewModel"
    }
}
