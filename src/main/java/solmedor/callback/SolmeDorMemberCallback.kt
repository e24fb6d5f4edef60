/*
 * Host hooks for member views: look up room-member info, forward gift clicks, open profiles.
 */
package solmedor.callback

import app.level.dashboard.RoomMemberInfo

public interface SolmeDorMemberCallback {
    public fun getUserRoomMemberInfo(userId: Long): RoomMemberInfo?
    public fun onGiftClicked(userId: Long)
    public fun goUserProfile(userId: Long)
}
