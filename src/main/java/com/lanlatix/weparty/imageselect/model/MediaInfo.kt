package com.lanlatix.weparty.imageselect.model

import android.os.Parcelable
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.frame.util.DensityUtil
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * An entry of the picker's grid: a picked image or video (its file path, content uri and
 * modification time), or the grid's add tile and closing space. isChecked and number are the
 * multi-select state (number counts from 1 in the order of selection).
 */
abstract class MediaInfo : Parcelable {
    abstract val filePath: String
    abstract val uri: String
    abstract val modifiedDate: Long

    @IgnoredOnParcel
    var isChecked: Boolean = false

    @IgnoredOnParcel
    var number: Int = 0
}

@Parcelize
class ImageInfo(
    override val filePath: String,
    override val uri: String,
    override val modifiedDate: Long
) : MediaInfo()

/**
 * duration in milliseconds, size in bytes.
 */
@Parcelize
class VideoInfo(
    override val filePath: String,
    override val uri: String,
    override val modifiedDate: Long,
    val duration: Int,
    val size: Long
) : MediaInfo()

/**
 * The first tile of the grid; what a click does follows mediaType (AddMediaItemViewBinder).
 */
@Parcelize
class AddInfo(val mediaType: MediaType) : MediaInfo() {
    override val filePath: String get() = ""
    override val uri: String get() = ""
    override val modifiedDate: Long get() = 0L
}

/**
 * The full-width space closing the grid, so its last row clears the confirm button.
 */
@Parcelize
class SpaceInfo(val height: Int = DensityUtil.dpToPx(80f)) : MediaInfo() {
    override val filePath: String get() = ""
    override val uri: String get() = ""
    override val modifiedDate: Long get() = 0L
}
