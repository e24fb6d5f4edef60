/*
 * Pairs one video's data with a mutable selection flag. equals and hashCode use both fields, so
 * the same video selected and unselected compare unequal, and flipping selected changes the hash.
 */
package youtube.list.model

import com.lanlatix.weparty.module.youtube.data.YoutubeVideoData

class YoutubeVideoListItem(
    val videoData: YoutubeVideoData,
    var selected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is YoutubeVideoListItem) return false
        val otherData = other as? YoutubeVideoListItem
        if (videoData != otherData?.videoData) return false
        return selected == otherData?.selected
    }

    override fun hashCode(): Int {
        var result = videoData.hashCode()
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "YoutubeVideoListItemData(data=$videoData, isSelected=$selected)"
    }
}
