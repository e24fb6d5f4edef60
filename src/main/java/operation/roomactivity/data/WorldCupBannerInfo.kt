/*
 * Combines a supported team, an isRoomOwner flag and optional game and rank data into one banner
 * value with structural equality. supportTeamInfo's equality includes its mutable status, so
 * changing that status also changes this banner's equality and hash.
 */
package operation.roomactivity.data

import app.worldcup.data.WorldCupGameInfo
import app.worldcup.data.WorldCupTalriLixInfo

class WorldCupBannerInfo(
    val supportTeamInfo: WorldCupActivityInfo,
    val isRoomOwner: Boolean,
    val gameInfo: WorldCupGameInfo? = null,
    val rankInfo: WorldCupTalriLixInfo? = null
) : BannerInfo2 {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorldCupBannerInfo) return false
        if (supportTeamInfo != other.supportTeamInfo) return false
        if (isRoomOwner != other.isRoomOwner) return false
        if (gameInfo != other.gameInfo) return false
        if (rankInfo != other.rankInfo) return false
        return true
    }

    /**
     * Null game or rank info adds 0, so a banner with neither is hashed from the team and the
     * owner flag alone.
     */
    override fun hashCode(): Int {
        var result = supportTeamInfo.hashCode()
        result = 31 * result + isRoomOwner.hashCode()
        result = 31 * result + (gameInfo?.hashCode() ?: 0)
        result = 31 * result + (rankInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WorldCupBannerInfo(supportTeamInfo=$supportTeamInfo, isRoomOwner=$isRoomOwner, gameInfo=$gameInfo, rankInfo=$rankInfo)"
    }
}
