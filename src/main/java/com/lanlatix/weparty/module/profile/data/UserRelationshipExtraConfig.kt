package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

/**
 * 附加数据
 * @param note 备注
 */
data class UserRelationshipExtraConfig(
    @SerializedName("note")
    var note: String
)
