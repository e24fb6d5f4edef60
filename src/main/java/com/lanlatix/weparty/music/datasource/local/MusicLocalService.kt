/*
 * Reads audio tracks from the device's MediaStore, keeps a music-guide flag in the "pref_music"
 * preferences, and forwards SongQueue operations to the song queue held by the app database.
 * Loading first asks for audio read permission through the current FragmentActivity. It then
 * queries MediaStore on the IO dispatcher and marks each track whose album has cover art. A row is
 * kept only if its path ends in .mp3, .aac or .wav and it lasts longer than one second.
 */
package com.lanlatix.weparty.music.datasource.local

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import app.common.data.Result2 as DataResource
import app.music.MusicItem
import app.prefs.TypeDelegationPrefs
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.base.CurrentActivityNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.IoUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.permission.PermissionUtils
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 1. 获取系统自带的本地音乐
 * 2. SongQueue 接口
 */
class MusicLocalService : TypeDelegationPrefs(
    { AppUtil.application.getSharedPreferences("pref_music", Context.MODE_PRIVATE) },
    { ProfileModule.getCurrentUid().toString() }
), LocalMusicDataSource {
    companion object {}

    /**
     * 加载本地音乐
     */
    override suspend fun loadLocalMusic(): DataResource<List<MusicItem>> {
        // Permission requests need a FragmentActivity, so a missing activity, or one of another
        // type, fails the load with CurrentActivityNullError before any query runs.
        val activity = AppUtil.currentActivity() as? FragmentActivity
            ?: return DataResource.Failure(CurrentActivityNullError())
        // This step runs on the caller's context because it needs the activity. A failure result
        // here is returned unchanged as the load's result.
        val permissionResult = PermissionUtils.getPermissions(activity, arrayOf(getAudioPermission()))
        if (permissionResult is DataResource.Failure) {
            return permissionResult
        }
        return withContext(Dispatcher.ioDispatcher()) {
            val musicList = mutableListOf<MusicItem>()
            var cursor: Cursor? = null
            try {
                // A null projection fetches every column. A null cursor becomes
                // CommonDataNullError, and the finally block still runs with cursor null.
                val musicCursor = AppUtil.application.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null
                ) ?: return@withContext DataResource.Failure(CommonDataNullError())
                cursor = musicCursor

                val idIndex = musicCursor.getColumnIndex(MediaStore.Audio.Media._ID)
                val albumIdIndex = musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                val albumIndex = musicCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)
                val artistIndex = musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                val durationIndex = musicCursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                val nameIndex = musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE)

                // The ids of albums with cover art are queried once, before the loop. Each track's
                // album id is then checked against this list to set isHasAlbumBitmap.
                val albumIdList = queryAlbumIds()

                while (musicCursor.moveToNext()) {
                    val path =
                        musicCursor.getString(musicCursor.getColumnIndex(MediaStore.Audio.Media.DATA)).orEmpty()
                    if (path.isEmpty()) {
                        continue
                    }
                    // Only the file name's extension is tested, and the test is case-sensitive:
                    // track.mp3 passes, while track.MP3 and track.flac are skipped.
                    val name = File(path).name
                    // 不能获取空路径的媒体文件，或者不是 MP3|aac|wav
                    if (!name.endsWith(".mp3") && !name.endsWith(".aac") && !name.endsWith(
                            ".wav"
                        )
                    ) {
                        continue
                    }
                    val id = musicCursor.getLong(idIndex)
                    val albumId = musicCursor.getLong(albumIdIndex)
                    val album = musicCursor.getString(albumIndex)
                    val title = musicCursor.getString(nameIndex)
                    val artist = musicCursor.getString(artistIndex)
                    val duration = musicCursor.getInt(durationIndex)
                    val isHasAlbumBitmap = albumIdList.contains(albumId)
                    // MediaStore durations are in milliseconds, so a 1000 ms track is dropped and
                    // a 1001 ms track is kept.
                    if (duration > 1000) {
                        musicList.add(
                            MusicItem(
                                id, albumId, album, title, artist, duration, isHasAlbumBitmap, path
                            )
                        )
                    }
                }
                return@withContext DataResource.Success(musicList)
            } catch (e: Exception) {
                // Any exception while querying or reading rows discards the partly filled list and
                // returns CommonIOError wrapping the cause.
                return@withContext DataResource.Failure(CommonIOError(e))
            } finally {
                IoUtil.close(cursor)
            }
        }
    }

    // Collects the ids of albums whose album art column is not null. Exceptions are swallowed, so
    // a failed query returns whatever ids were read, possibly none.
    private fun queryAlbumIds(): List<Long> {
        val albumIdList = mutableListOf<Long>()
        var cursor: Cursor? = null
        try {
            cursor = AppUtil.application.contentResolver.query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Albums._ID),
                MediaStore.Audio.AlbumColumns.ALBUM_ART + " is not null ",
                null,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    albumIdList.add(cursor.getLong(0))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // ignore
        } finally {
            IoUtil.close(cursor)
        }
        return albumIdList
    }

    // From API 33 the storage permission is split by media type, so newer devices need
    // READ_MEDIA_AUDIO.
    private fun getAudioPermission() = if (Build.VERSION.SDK_INT < 33) {
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    } else {
        android.Manifest.permission.READ_MEDIA_AUDIO
    }

    // This value is backed by the preferences given to the base class and reads true until
    // updateShowMusicGuide stores a value.
    private var showMusicGuide: Boolean by UserPrefKey("key_show_music_guide", true)
    override fun getShowMusicGuide2(): Boolean {
        return showMusicGuide
    }

    override fun updateShowMusicGuide(show: Boolean) {
        showMusicGuide = show;
    }

    // Each SongQueue member here forwards to the database's songQueue, so the queue state lives
    // there and is not held in this class.
    override val songs: List<MusicItem>
        get() = App.instance.database.songQueue.songs

    override fun addSong(music: MusicItem) {
        App.instance.database.songQueue.addSong(music)
    }

    override fun removeSong(music: MusicItem) {
        App.instance.database.songQueue.removeSong(music)
    }

    override fun setSongs(musicList: List<MusicItem>) {
        App.instance.database.songQueue.setSongs(musicList)
    }

    override fun insertSong(music: MusicItem) {
        App.instance.database.songQueue.insertSong(music)
    }

    override fun addSongs(musicList: List<MusicItem>) {
        App.instance.database.songQueue.addSongs(musicList)
    }
}
