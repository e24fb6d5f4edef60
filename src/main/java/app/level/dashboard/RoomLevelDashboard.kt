/*
 * Gson model of room-level dashboard data: one list of RoomLevelDashboardInfo for today and one
 * for this month, plus a member count and a weekly figure. Only the two lists have public readers.
 * roomMemberNum and weeklyRoomExp are private and show only through equals, hashCode and toString.
 */
package app.level.dashboard

import com.google.gson.annotations.SerializedName

class RoomLevelDashboard {

    @SerializedName("roomMemberNum")
    private var roomMemberNum: Int = 0

    /**
     * Both lists are lateinit, so reading either one before Gson sets it, or when the JSON lacks
     * it, throws.
     */
    @SerializedName("thisMonthDashboardInfoList")
    lateinit var thisMonthDashboardInfoList: List<RoomLevelDashboardInfo>
        private set


    @SerializedName("todayDashboardInfoList")
    lateinit var todayDashboardInfoList: List<RoomLevelDashboardInfo>
        private set


    @SerializedName("weeklyRoomExp")
    private var weeklyRoomExp: Int = 0


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomLevelDashboard) return false

        if (roomMemberNum != other.roomMemberNum) return false
        if (thisMonthDashboardInfoList != other.thisMonthDashboardInfoList) return false
        if (todayDashboardInfoList != other.todayDashboardInfoList) return false
        if (weeklyRoomExp != other.weeklyRoomExp) return false

        return true
    }

    /**
     * Seeds the hash with roomMemberNum itself, then folds in the two lists and weeklyRoomExp with
     * the 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = roomMemberNum
        result = 31 * result + thisMonthDashboardInfoList.hashCode()
        result = 31 * result + todayDashboardInfoList.hashCode()
        result = 31 * result + weeklyRoomExp
        return result
    }

    override fun toString(): String {
        return "RoomLevelDashboard(" +
                "roomMemberNum=$roomMemberNum, " +
                "thisMonthDashboardInfoList=$thisMonthDashboardInfoList, " +
                "todayDashboardInfoList=$todayDashboardInfoList, " +
                "weeklyRoomExp=$weeklyRoomExp" +
                ")"
    }
}
