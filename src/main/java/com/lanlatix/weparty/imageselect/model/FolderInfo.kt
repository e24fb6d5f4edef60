package com.lanlatix.weparty.imageselect.model

import com.lanlatix.frame.imageselect.model.MediaType

/**
 * A folder of the picker: its media (newest first), cover, name, count and the kind of media it
 * holds (ALL for the folder of every medium).
 */
class FolderInfo(
    val mediaList: ArrayList<MediaInfo>,
    var coverPath: String?,
    val folderName: String,
    var count: Int,
    val mediaType: MediaType
) {
    val name: String get() = folderName

    val medias: List<MediaInfo> get() = mediaList

    /**
     * The kind of the add tile the folder's grid starts with.
     */
    val addTip: MediaType get() = mediaType
}
