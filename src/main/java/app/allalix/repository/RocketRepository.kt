package app.allalix.repository

import androidx.lifecycle.LiveData as o00000O0_2
import app.common.data.Result2
import kotlin.Pair
import operation.roomactivity.data.CPActivityInfo
import operation.roomactivity.data.OperationInfo

/**
 * The fetch methods return o00000O0_2 holders of Result2 per call, while rocketInfo, rocketState
 * and rankEntriesByLevel are exposed as standing properties.
 */
interface RocketRepository {
    val rocketInfo: o00000O0_2<CPActivityInfo>

    fun fetchRedEnvelopeList(uid: Long, roomId: Long): o00000O0_2<Result2<Any>>

    val rocketState: o00000O0_2<Pair<Long, Boolean>>

    val rankEntriesByLevel: o00000O0_2<Map<Int, List<OperationInfo>>>

    fun fetchRocketRank(uid: Long, roomId: Long): o00000O0_2<Result2<Any>>

    fun setRocketReady(uid: Long, isReady: Boolean)

    fun openRedEnvelope(id: Long)

    fun fetchTalriLixBoard(uid: Long, roomId: Long): o00000O0_2<Result2<CPActivityInfo>>
}
