/*
 * Music entry mapped from JSON with Gson, where SerializedName binds server keys such as musicId
 * and musicUrl to differently named fields; unannotated fields like path, added and playing keep
 * their own names.
 */
package app.music

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class MusicItem(
    @Must @SerializedName(value = "musicId") var audioId: Long = 0, // 音乐 id
    @SerializedName(value = "albumId") var albumId: Long = 0, // album 的 id
    @SerializedName(value = "album") var album: String = "", // album 的名字
    @Must @SerializedName(value = "name") var title: String = "", // 音乐title
    @SerializedName(value = "singer") var artist: String = "", //歌手名
    @Must @SerializedName(value = "duration") var duration: Int = 0, // 音乐时长
    var hasAlbumIcon: Boolean = false, // 是否有APP里面的图标
    var path: String = "", // 音乐的本地路径
    @Must @SerializedName(value = "musicUrl") var url: String = "", // 线上路径
    @SerializedName(value = "time") var addTime: Long = 0, // 添加时间
    var added: Boolean = false, // 是否添加过音乐
    var playing: Boolean = false,
) {
    /**
     * Returns true for every item, whatever its path or url.
     */
    fun isPlayable() = true
}
