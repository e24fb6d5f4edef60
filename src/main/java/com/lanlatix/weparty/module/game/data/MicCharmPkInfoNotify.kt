/*
 * Holds one broadcast update of a charm PK on room mics, read from JSON by the keys named in each
 * annotation. equals, hashCode and toString each read the same six fields, so two updates match
 * only when id, status, both maps, push version and server timestamp all agree. pkId and both maps
 * are lateinit and must be assigned before any of these three methods runs, because reading an
 * unassigned lateinit property throws.
 */
package com.lanlatix.weparty.module.game.data

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * 广播
 * */
class MicCharmPkInfoNotify {

    @Must
    @SerializedName("pkId")
    lateinit var pkId: String

    @Must
    @SerializedName("pkStatus")
    var pkStatus: Boolean = false

    /**
     * 房间内座位的用户钻石 usrId  : diamonds
     */
    @SerializedName("micUserDiamonds")
    lateinit var micUserDiamonds:Map<Long, Long>

    /**
     * 用户信息
     */
    @SerializedName("userInfo")
    lateinit var userInfo:Map<Long, UserInfo>

    /**
     * 服务端时间戳
     */
    @SerializedName("serverTs")
    var serverTs: Long = 0

    @Must
    @SerializedName("pushVersion")
    var pushVersion: Long = 0

    /**
     * Maps compare by content, so two separately parsed updates holding the same entries are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicCharmPkInfoNotify) return false

        if (pkId != other.pkId) return false
        if (pkStatus != other.pkStatus) return false
        if (micUserDiamonds != other.micUserDiamonds) return false
        if (userInfo != other.userInfo) return false
        if (pushVersion != other.pushVersion) return false
        if (serverTs != other.serverTs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pkId.hashCode()
        result = 31 * result + pkStatus.hashCode()
        result = 31 * result + micUserDiamonds.hashCode()
        result = 31 * result + userInfo.hashCode()
        result = 31 * result + pushVersion.hashCode()
        result = 31 * result + serverTs.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels userDiamonds and userInfos print micUserDiamonds and userInfo, so search logs
        // by those labels rather than by the property names.
        return "MicCharmPkInfoNotify(pkId=$pkId, pkStatus=$pkStatus, userDiamonds=$micUserDiamonds, userInfos=$userInfo, pushVersion=$pushVersion, serverTs=$serverTs)"
    }
}
