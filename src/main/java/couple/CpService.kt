/*
 * Declares the contract for couple data: room info, the set of couple uids, couple info per uid,
 * couple user info and relations all come back as LiveData for callers to observe, and the last
 * two are wrapped in Result2.
 */
package couple

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.room.data.CpRoomInfo
import com.lanlatix.weparty.module.couple.data.CoupleInfo
import com.lanlatix.weparty.module.couple.data.CoupleIntimacy
import com.lanlatix.weparty.module.couple.data.CoupleRelation
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.couple.data.IntimacyStatus

interface CpService {

    /**
     * CpRoom info
     */
    fun getCpRoomInfo(): LiveData<CpRoomInfo?>

    /**
     * Cp情侣
     */
    fun getCoupleUids(): LiveData<Set<Long>>

    /**
     * Cp情侣，是否更新userInfo
     */
    fun getCp(uids: List<Long>, refreshUserInfo: Boolean = true): LiveData<Map<Long, CoupleInfo>>

    /**
     * Returns Unit, so any intimacy result has to reach callers by some route other than a return
     * value; type and info may be left out, but status must always be given.
     */
    fun getIntimacyInfo(uid: Long, type: CoupleType? = null, status: IntimacyStatus, info: CoupleIntimacy? = null)

    fun getCoupleUserInfo(uid: Long): LiveData<Result2<CoupleUserInfo>>

    fun getCoupleRelations(): LiveData<Result2<CoupleRelation>>
}
