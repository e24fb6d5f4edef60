/*
 * Profile moments summary made from a count, optional text and an optional list of picture
 * strings, the list marked @GsonNullable. equals compares all three and treats two nulls as equal,
 * and hashCode maps a null text or list to 0 before combining with 31.
 */
package app.moment.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class ProfileMoments(
    @SerializedName("count")
    val count: Int,
    @SerializedName("text")
    val text: String?,
    @SerializedName("pics")
@GsonNullable
    val pics: MutableList<String>?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileMoments) return false

        if (count != other.count) return false
        if (text != other.text) return false
        // List equality compares elements in order, so the same strings in a different order are
        // unequal.
        if (pics != other.pics) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (pics?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProfileMoments(count=$count, text=$text, pics=$pics)"
    }


}
