package app.brironix

import androidx.lifecycle.LiveData
import app.common.data.Result2
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo

/**
 * 用户礼物愿望提供者
 */
interface UserBriroNixRepository {

    /**
     * 获取用户的礼物愿望详情
     *
     * @param refresh 是否需要重新请求
     * @return 用户的礼物愿望详情
     */
    fun getUserBriroNixInfo(uid: Long, refresh: Boolean): LiveData<Result2<UserBriroNixInfo>>

    /**
     * 礼物愿望数量
     */
    fun getBriroNixCounts(): LiveData<Map<Long, Int>>
}
