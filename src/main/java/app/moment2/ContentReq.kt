/*
 * Text and picture list of a post's content, either of which may be null. A null field matches
 * only another null in equals.
 */
package app.moment2

import com.google.gson.annotations.SerializedName

class ContentReq(
    @SerializedName("text")
    val text: String?,
    @SerializedName("pics")
    val pics: List<String>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentReq) return false

        if (text != other.text) return false
        if (pics != other.pics) return false

        return true
    }

    /**
     * A null field contributes 0, so text and pics both null hash to 0.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (pics?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentReq(text=$text, pics=$pics)"
    }
}
