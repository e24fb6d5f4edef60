/*
 * Holds one video's id, path, url, duration and size, and is handed to VideoListener on selection.
 * Every field takes part in equality and hashing, so items that differ in any one field are
 * distinct.
 */
package app.video.model

class VideoItem2(
    val id: Int,
    val path: String,
    val url: String,
    val duration: Int,
    val size: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is VideoItem2) {
            if (this.id != other.id) return false
            if (this.path != other.path) return false
            if (this.url != other.url) return false
            if (this.duration != other.duration) return false
            if (this.size != other.size) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Starts from id itself, because an Int hashes to its own value; for example, id 7 begins
        // the fold at 7, and each later field then applies 31 * result + hash.
        var result = id
        result = 31 * result + path.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + duration.hashCode()
        // size is a Long, so its hash XORs the high and low 32 bits into one Int.
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoItem(id=$id, path=$path, url=$url, duration=$duration, size=$size)"
    }
}
