/*
 * Declares lookups of user decorations and the update of the user's own decoration config,
 * answered as LiveData of Result2; the cache flag on the reads chooses whether cached items may
 * answer.
 */
package app.profile.repo

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

/** The user-decoration view model as the profile facade hands it out. */
interface ProfileDecorRepo {
    fun getDecorWithConfigValue(uid: Long, decorType: DecorType, configValue: String, cache: Boolean): LiveData<Result2<DecorItem>>

    /**
     * One result maps each uid to its item, so a single observer serves a whole set of users.
     */
    fun getBatchDecor(uidSet: Set<Long>, decorType: DecorType, cache: Boolean): LiveData<Result2<Map<Long, DecorItem>>>

    fun updateUserConfig(configType: DecorType, configValue: String): LiveData<Result2<DecorItem>>

    fun getDecor(uid: Long, decorType: DecorType, cache: Boolean): LiveData<Result2<DecorItem>>

    /**
     * The cache maps each uid to that user's items by decoration type.
     */
    fun getDecorCache(): PendingLiveData<Map<Long, Map<DecorType, DecorItem>>>
}
