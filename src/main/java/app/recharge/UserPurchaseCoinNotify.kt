package app.recharge

import com.google.gson.annotations.SerializedName

/**
 * pearl购买成功的通知
 */
data class UserPurchaseCoinNotify(

        /**
         * 用户uid
         */
        @field:SerializedName("uid")
        val uid: Long,

        @field:SerializedName("seqid")
        val seqId: Long
)
