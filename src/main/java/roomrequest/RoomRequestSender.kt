package roomrequest

import app.common.data.Result2

/**
 * 房间服务网络请求发送接口
 *
 */
interface RoomRequestSender {

    /**
     * 发送房间请求
     *
     * @param action 操作类型
     * @param roomId 房间 id
     * @param seqId  seqId
     * @param callback 请求结果回调
     */
    fun send(
        action: String,
        roomId: Long,
        seqId: Long,
        callback: Result2<out Any?>
    )
}
