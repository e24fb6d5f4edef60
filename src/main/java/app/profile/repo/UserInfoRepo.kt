package app.profile.repo

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.weparty.module.profile.data.GifAvatarFreeInfo
import com.lanlatix.weparty.module.profile.data.GifFreeTimeType
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.UserPrivilegeInfo

/** The profile view model as the profile facade hands it out (ProfileModule.observeDecorState). */
interface UserInfoRepo {
    /** The signed-in user's info as it changes. */
    val selfUserInfo: LiveData<Result2<UserInfo>>

    /** The last user looked up through getUidUserInfo. */
    val currentUserInfo: LiveData<Result2<UserInfo>>

    fun getUserInRoomStatus(uid: Long)

    fun getUserPrivilegeForChangeRoomCover(): LiveData<Result2<UserPrivilegeInfo>>

    fun getUserInfoByGoodOrShortId(id: String): LiveData<Result2<UserInfo>>

    fun updateUserInfo(userInfo: UserInfo)

    fun getUserInRoomId(uid: Long): LiveData<Result2<Long>>

    fun observeOnlineState(): LiveData<Boolean>

    fun getRegionUserInfo(otherId: String?): LiveData<Result2<RegionUserRes>>

    fun checkEnableChangeRegion(): LiveData<Boolean>

    /** Whether the user may change region now, as checkEnableChangeRegion last found it. */
    val kickOutError: LiveData<Boolean>

    fun isUserOnline(uid: Long): LiveData<Boolean>

    fun getLadyPrivilegeLiveData(): LiveData<Result2<Boolean>>

    fun getUsersInfoByUid(uidSet: Set<Long>, cache: Boolean, attrSet: Set<UserAttr>?): LiveData<Result2<Map<Long, UserInfo>>>

    fun getUserIdMap(): LiveData<Result2<Map<Long, Long>>>

    fun checkLadyPrivilege()

    fun userChangeRegion(region: String): LiveData<Result2<Boolean>>

    /** [noCache] asks the server rather than the cache. */
    fun getUidUserInfo(uid: Long, noCache: Boolean, attrSet: Set<UserAttr>?): LiveData<Result2<UserInfo>>

    fun updateUserNoteName(uid: Long, note: String): LiveData<Result2<Any>>

    /** How many free uploads of a dynamic picture of [type] the user has left. */
    fun getUserFreeUpdateGifAvatar(type: GifFreeTimeType): LiveData<Result2<GifAvatarFreeInfo?>>

    // The other names callers give these calls.
    fun getUserInfo(uid: Long, noCache: Boolean = false) = getUidUserInfo(uid, noCache, null)
    fun fetchUserInfo(uid: Long, noCache: Boolean = false) = getUidUserInfo(uid, noCache, null)
    fun fetchUser(uid: Long) = getUidUserInfo(uid, false, null)
    fun observeUserInfo(uid: Long, noCache: Boolean = false) = getUidUserInfo(uid, noCache, null)
    fun getUserInfoByAccount(account: String) = getUserInfoByGoodOrShortId(account)
    fun clearCache() = checkLadyPrivilege()
    fun fetchFriendStatus() = getLadyPrivilegeLiveData()
}
