/*
 * Contract for medal data delivered as LiveData: overall medal data, display configs filtered by
 * size, types and set, and one user's medals.
 */
package medal.profile

import androidx.lifecycle.LiveData
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.view.MedalDisplayConfig

interface MedalProfileRepository {
    fun getMedalData(): LiveData<MedalData>
    /**
     * Both filters may be null, and the set map's values may be null as well.
     */
    fun loadMedalMembers(size: Int, medalTypes: List<Long>?, medalSet: Map<Long, Int?>?): LiveData<List<MedalDisplayConfig>>
    fun getUserMedals(userInfo: UserInfo): LiveData<List<MedalDisplayConfig>>
}
