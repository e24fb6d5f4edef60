/*
 * Adds a JSON "type" code to the id and players inherited from RoomPlayersData.
 */
package app.zalvovo.bridge

import com.google.gson.annotations.SerializedName

class CurrencyInsufficientDialogData : RoomPlayersData() {
    @SerializedName("type")
    var type: Int = 0
        private set

    /**
     * Compares only type; inherited id and players are ignored, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CurrencyInsufficientDialogData) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        return "CurrencyInsufficientDialogData(type=$type)"
    }
}
