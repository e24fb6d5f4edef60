/*
 * Gson-mapped relationship from uid to peerUid, with an extra config that holds a note.
 */
package com.lanlatix.weparty.module.profile.data

import com.google.gson.annotations.SerializedName

data class UserRelationShipInfo(
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("peerUid")
    var peerUid: Long,
    @SerializedName("extraConfig")
    var extraConfig: UserRelationshipExtraConfig
)
