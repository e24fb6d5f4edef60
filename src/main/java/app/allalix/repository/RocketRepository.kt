package app.allalix.repository

import androidx.lifecycle.LiveData
import app.common.data.Result2
import kotlin.Pair
import operation.roomactivity.data.CPActivityInfo
import operation.roomactivity.data.OperationInfo

/**
 * The fetch methods return LiveData holders of Result2 per call, while rocketInfo, rocketState
 * and rankEntriesByLevel are exposed as standing properties.
 */
interface RocketRepository {
    val rocketInfo: LiveData<CPActivityInfo>

    fun fetchRedEnvelopeList(uid: Long, roomId: Long): LiveData<Result2<Any>>

    val rocketState: LiveData<Pair<Long, Boolean>>

    val rankEntriesByLevel: LiveData<Map<Int, List<OperationInfo>>>

    fun fetchRocketRank(uid: Long, roomId: Long): LiveData<Result2<Any>>

    fun setRocketReady(uid: Long, isReady: Boolean)

    fun openRedEnvelope(id: Long)

    fun fetchTalriLixBoard(uid: Long, roomId: Long): LiveData<Result2<CPActivityInfo>>
}
