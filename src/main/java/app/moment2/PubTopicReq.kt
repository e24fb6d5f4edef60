/*
 * Request to publish a topic, pairing optional content with the see and comment integers that Gson
 * sends alongside it.
 */
package app.moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class PubTopicReq(
    @SerializedName("content")
    @GsonNullable
    val content: ContentReq?,
    @SerializedName("see")
    private val see: Int,
    @SerializedName("comment")
    private val comment: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PubTopicReq) return false

        if (content != other.content) return false
        if (see != other.see) return false
        if (comment != other.comment) return false

        return true
    }

    override fun hashCode(): Int {
        // Null content starts the hash at 0, and see and comment are added as raw Ints. For
        // example, null, 1 and 2 give 31 * (31 * 0 + 1) + 2 = 33.
        var result = content?.hashCode() ?: 0
        result = 31 * result + see
        result = 31 * result + comment
        return result
    }

    override fun toString(): String {
        return "PubTopicReq(content=$content, see=$see, comment=$comment)"
    }
}
