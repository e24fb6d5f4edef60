/*
 * Defines a statistics event for the "music" category, built from one StatAction plus named
 * parameters. Action entries name what happened. Source and SearchSource list numeric string codes
 * beside readable labels.
 */
package com.lanlatix.weparty.module.music.stat

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class MusicStatEvent(override val action: StatAction) : BaseReporter("music") {
    companion object {
        /**
         * This sits in the companion object, so every MusicStatEvent instance shares it; it stays
         * 0 until something assigns it.
         */
        var musicId: Long = 0L
    }

    enum class Action(override val value: String, val desc: String) : StatAction {
        ADD_MUSIC("add_music", "添加音乐"),
        REMOVE_MUSIC("remove_music", "移除音乐"),
        DOWNLOAD_MUSIC("download_music", "下载音乐"),
        SEARCH_MUSIC("search_music", "搜索音乐"),
        PLAY_MUSIC("play_music", "播放音乐"),
    }

    val nameParam = Property2("name")
    val contentParam = Property2("content")

    // 时长
    val durationParam = Property2("duration")

    // 来源
    val sourceParam = Property2("source")

    // 结果
    val resultParam = Property2("result")

    // 错误原因
    val errorParam = Property2("error")

    enum class Source(override val value: String, val desc: String) : StatAction {
        MUSIC_GUIDE("1", "音乐引导"),
        ROOM_SETTING("2", "房间设置"),
    }

    /**
     * These codes reuse "1" and "2" from Source, so the value alone cannot tell the two enums
     * apart.
     */
    enum class SearchSource(override val value: String, val desc: String) : StatAction {
        MY_MUSIC("1", "我的音乐"),
        POPULAR_MUSIC("2", "热门音乐"),
        LOCAL_MUSIC("3", "本地音乐"),
    }
}
