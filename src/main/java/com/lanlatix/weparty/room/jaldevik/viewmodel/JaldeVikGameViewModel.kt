/*
 * Declares what a game room view model offers for mic seats: loading an Int-keyed map of seat
 * info, operating on a seat, and joining or leaving ranked matching for a game on a seat. Each
 * call returns LiveData carrying a result wrapper, and userId defaults to 0 when not given.
 */
package com.lanlatix.weparty.room.jaldevik.viewmodel

import androidx.lifecycle.LiveData
import app.common.data.Result2 as DataResource
import app.common.net.ApiResponse
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex

interface JaldeVikGameViewModel {
    /**
     * 获取麦位信息
     */
    fun getMicSeatsInfo(showLoading: Boolean = false): LiveData<DataResource<Map<Int, JaldeVikInfo>>>

    /**
     * 请求麦位操作
     *
     * @param operate 操作
     * @param index 麦位号
     * @param userId 玩家id，默认为0
     */
    fun seatOperate(operate: MicOperate, index: MicIndex, userId: Long = 0): LiveData<DataResource<ApiResponse<Any>>>

    /**
     * 上麦排位匹配
     */
    fun joinRoomGameMatching(gameId: Int, index: MicIndex, userId: Long = 0): LiveData<DataResource<Any>>

    /**
     * 取消/下麦排位匹配
     */
    fun exitRoomGameMatching(gameId: Int, index: MicIndex, userId: Long = 0): LiveData<DataResource<Any>>

}
