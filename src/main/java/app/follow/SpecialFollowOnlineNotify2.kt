/*
 * Follow list item for a special-follow user coming online; its count reports the code value.
 */
package app.follow

import app.option.ItemData
import com.lanlatix.weparty.module.profile.data.UserInfo

public class SpecialFollowOnlineNotify2(
    val code: Int,
    val userInfo: UserInfo,
    val timestamp: Long
) : ItemData {

    override val count: Int
        get() = code

    override val type: String
        get() = "special_follow_online_notify"
}
