/*
 * Only the update method is abstract, so lambdas implement it; the loaded callback defaults to
 * doing nothing.
 */
package app.room.listener

import com.lanlatix.weparty.module.profile.data.UserInfo

fun interface RingUsersCallback {
    fun onRingUsersUpdated(users: List<UserInfo>?, ringId: Long?)
    fun onRingUsersLoaded(users: List<UserInfo>?, ringId: Long?, ringUrl: String) {}
}
