/*
 * Declares game-visibility queries, each answered through LiveData: a Result2 flag for one
 * GameType, activity tasks wrapped in an ApiResponse, and a map from each DecorType to a nullable
 * GameShowConfig.
 */
package game.livedata

import androidx.lifecycle.LiveData
import app.common.data.Result2
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.game.data.GameShowConfig
import com.lanlatix.weparty.module.game.data.GameType
import com.lanlatix.weparty.operation.activity.ActivityTaskRes
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

interface GameShowProvider {
    fun isGameTypeShow(gameType: GameType): LiveData<Result2<Boolean>>

    fun getActivityTasks(): LiveData<Result2<ApiResponse<ActivityTaskRes>>>

    /**
     * enforceShow defaults to false, so a call with only decorTypes asks the non-enforced query,
     * and any key in the returned map may hold null.
     */
    fun isGameShow(
        decorTypes: List<DecorType>,
        enforceShow: Boolean = false
    ): LiveData<MutableMap<DecorType, GameShowConfig?>>
}
