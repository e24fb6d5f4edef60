/*
 * Gson-mapped result holding a list of third-party account entries plus a name and email, with
 * value-based equality over all three fields.
 */
package app.login.model

import com.lanlatix.weparty.account.login.data.ThirdAccountListData
import com.google.gson.annotations.SerializedName

class ThirdAccountListResult {
    /**
     * If a key is absent from the JSON, reading that lateinit property throws
     * UninitializedPropertyAccessException. The same exception comes from equals, hashCode and
     * toString, because each of them reads every field.
     */
    @SerializedName("thirdAccountList")
    lateinit var thirdAccountList: ArrayList<ThirdAccountListData>

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("email")
    lateinit var email: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThirdAccountListResult) return false
        if (thirdAccountList != other.thirdAccountList) return false
        if (name != other.name) return false
        if (email != other.email) return false
        return true
    }

    /**
     * The list hash depends on element order, so the same entries in a different order give a
     * different hash and also compare unequal in equals.
     */
    override fun hashCode(): Int {
        var result = thirdAccountList.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThirdAccountListResult(thirdAccountList=${thirdAccountList}, name=${name}, email=${email})"
    }
}
