package roomrequest

import app.common.data.Result2

/**
 * 房间服务加入频道结果的上报接口
 *
 */
interface RoomRequestSender {

    /**
     * 上报一次加入频道的结果
     *
     * @param channelName 频道名
     * @param roomId 房间 id
     * @param duration 加入耗时 (ms)
     * @param result 加入结果
     */
    fun send(
        channelName: String,
        roomId: Long,
        duration: Long,
        result: Result2<out Any?>
    )
}
