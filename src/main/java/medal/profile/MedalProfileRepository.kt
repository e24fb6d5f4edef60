package medal.profile

import androidx.lifecycle.LiveData as o00000O0_2
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.view.MedalDisplayConfig

/**
 * Both filters in loadMedalMembers may be null, and medalSet values may themselves be null.
 */
interface MedalProfileRepository {
    fun getMedalData(): o00000O0_2<MedalData>
    fun loadMedalMembers(size: Int, medalTypes: List<Long>?, medalSet: Map<Long, Int?>?): o00000O0_2<List<MedalDisplayConfig>>
    fun getUserMedals(userInfo: UserInfo): o00000O0_2<List<MedalDisplayConfig>>
}
