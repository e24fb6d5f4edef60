/*
 * Builds a request for several rooms at once. It holds a list of room ids, a required online-info
 * flag and optional switches for game, admin, theme, owner family and owner user data. The
 * property names drop the get prefix that the JSON keys carry.
 */
package app.room.api2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The four nullable switches default to null, which differs from false in both equals and
 * hashCode: null adds 0 to the hash, false adds 1237 and true adds 1231. ownerUserInfo is non-null
 * and defaults to false, so it always has a value.
 */
class GetRoomsInfoReq constructor(
    @SerializedName(value = "roomIds")
    private val roomIds: List<Long>,
    @SerializedName(value = "needRoomOnlineInfo")
    private val needRoomOnlineInfo: Boolean,
    @SerializedName(value = "showGameInfo")
    @GsonNullable
    private val showGameInfo: Boolean? = null,
    @SerializedName(value = "getAdminList")
    @GsonNullable
    private val adminList: Boolean? = null,
    @SerializedName(value = "getThemeInfo")
    @GsonNullable
    private val themeInfo: Boolean? = null,
    @SerializedName(value = "getRoomOwnerFamily")
    @GsonNullable
    private val roomOwnerFamily: Boolean? = null,
    @SerializedName(value = "getOwnerUserInfo")
    private val ownerUserInfo: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetRoomsInfoReq) return false

        // roomIds is compared as a list, so the same ids in another order make a different
        // request.
        if (roomIds != other.roomIds) return false
        if (needRoomOnlineInfo != other.needRoomOnlineInfo) return false
        if (showGameInfo != other.showGameInfo) return false
        if (adminList != other.adminList) return false
        if (themeInfo != other.themeInfo) return false
        if (roomOwnerFamily != other.roomOwnerFamily) return false
        if (ownerUserInfo != other.ownerUserInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomIds.hashCode()
        result = 31 * result + needRoomOnlineInfo.hashCode()
        result = 31 * result + (showGameInfo?.hashCode() ?: 0)
        result = 31 * result + (adminList?.hashCode() ?: 0)
        result = 31 * result + (themeInfo?.hashCode() ?: 0)
        result = 31 * result + (roomOwnerFamily?.hashCode() ?: 0)
        result = 31 * result + ownerUserInfo.hashCode()
        return result
    }

    override fun toString(): String {
        // toString prints the JSON key names, such as getAdminList, rather than the property
        // names.
        return "GetRoomsInfoReq(roomIds=$roomIds, needRoomOnlineInfo=$needRoomOnlineInfo, showGameInfo=$showGameInfo, getAdminList=$adminList, getThemeInfo=$themeInfo, getRoomOwnerFamily=$roomOwnerFamily, getOwnerUserInfo=$ownerUserInfo)"
    }
}
