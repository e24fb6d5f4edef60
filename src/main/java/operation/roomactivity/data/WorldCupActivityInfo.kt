/*
 * Holds one team's id, names in three languages and flag, mapped by Gson, plus a support status
 * that callers can change. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor, and keys missing from the JSON keep those defaults.
 */
package operation.roomactivity.data

import com.lanlatix.weparty.module.operation.roomactivity.data.WorldCupSupportStatus
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class WorldCupActivityInfo(
    @Must
    @SerializedName("id")
    private val id: Int = 0,

    @SerializedName("nameCn")
    private val nameCn: String = "",

    @SerializedName("nameEn")
    val nameEn: String = "",

    @SerializedName("nameAr")
    val nameAr: String = "",

    @SerializedName("flag")
    val flag: String = "",

    var status: WorldCupSupportStatus = WorldCupSupportStatus.SUPPORTED_TEAM
) : OperationInfo {
    /**
     * Compares all five mapped fields plus status; because status is mutable, reassigning it
     * changes both equality and hash, so an instance stored in a hash-based collection must not
     * have it changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorldCupActivityInfo) return false
        if (id != other.id) return false
        if (nameCn != other.nameCn) return false
        if (nameEn != other.nameEn) return false
        if (nameAr != other.nameAr) return false
        if (flag != other.flag) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + nameCn.hashCode()
        result = 31 * result + nameEn.hashCode()
        result = 31 * result + nameAr.hashCode()
        result = 31 * result + flag.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "WorldCupActivityInfo(id=$id, nameCn=$nameCn, nameEn=$nameEn, nameAr=$nameAr, flag=$flag, status=$status)"
    }
}
