/*
 * Outside implementations load decorations, user info and online state by uid and answer through
 * callbacks.
 */
package app.profile

import app.common.data.Result2
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem

/**
 * 装饰外部实现加载接口
 */
interface ProfileDecorLoader {

    /**
     * The default body is empty, so an implementer that skips this never calls the callback.
     */
    fun getAvatarFrame(uid: Long, key: String?, callback: (result: Result2<DecorItem>) -> Unit) {}

    /**
     * This is the sole member without a default body, so every implementer must define it.
     */
    fun getMomentBg(uid: Long, key: String?, callback: (result: Result2<DecorItem>) -> Unit)

    fun getUserInfo(uid: Long, callback: (UserInfo?) -> Unit) {}

    /**
     * 获取用户在线状态
     * @param callback 对应参数为(时间戳，是否在线)
     */
    fun getOnlineState(uid: Long, callback: (Long, Boolean) -> Unit) {}

}
