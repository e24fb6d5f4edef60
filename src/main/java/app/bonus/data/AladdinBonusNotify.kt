/*
 * Gson-mapped coin notification: current coin value plus the amount just added.
 */
package app.bonus.data

import com.google.gson.annotations.SerializedName

data class AladdinBonusNotify(
    /**当前金币*/
    @SerializedName("currencyValue")
    val currencyValue: Long,
    /**新增金币数*/
    @SerializedName("addValue")
    val addValue: Long,
)
