/*
 * Gson-mapped room entry setting with defaults of 500 and 120.
 */
package app.room.enter

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class FamilyEnterConfig(
    @SerializedName("enterTs")
    val enterTs: Long = 500,
    @GsonNullable
    @SerializedName("bottomMarginRatio")
    val bottomMarginRatio: Int = 120,
) {
    /**
     * equals and hashCode both use exactly these two fields, so any added field must go into both
     * to keep equal objects hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyEnterConfig) return false
        if (enterTs != other.enterTs) return false
        if (bottomMarginRatio != other.bottomMarginRatio) return false
        return true
    }

    override fun hashCode(): Int {
        var result = enterTs.hashCode()
        // With the defaults this gives 31 * 500 + 120 = 15620.
        result = 31 * result + bottomMarginRatio
        return result
    }

    override fun toString(): String {
        // The ratio is printed under the label bottomMargin.
        return "FamilyEnterConfig(enterTs=$enterTs, bottomMargin=$bottomMarginRatio)"
    }
}
