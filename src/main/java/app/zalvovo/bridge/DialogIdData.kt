/*
 * Holds an id read from the JSON key "id"; equality, hash and text form all use only that id.
 */
package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

class DialogIdData {
    @SerializedName("id")
    var id: Long = 0
        private set

    override fun toString(): String {
        return "DialogIdData(id=$id)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogIdData) return false

        if (id != other.id) return false

        return true
    }

    /**
     * Folds the 64-bit id into an Int, so different ids can share a hash.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
