package selvirex

import android.content.Context
import com.lanlatix.frame.media.MediaEngine
import roomrequest.RoomRequestSender

/**
 * 房间逻辑运行所需的基础环境信息
 *
 */
interface RoomEnvironment {

    /**
     * 获取当前房间的 id
     *
     * @return 当前房间 id
     */
    fun getRoomId(): Long

    /**
     * 获取房间网络请求发送器
     *
     * @return 房间网络请求发送器
     */
    fun getRequestSender(): RoomRequestSender

    /**
     * 获取媒体逻辑接口
     *
     * @return 媒体逻辑接口
     */
    fun getMediaEngine(): MediaEngine

    /**
     * 获取上下文环境
     *
     * @return 上下文环境
     */
    fun getAppContext(): Context
}
