package roommember

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.userInfoEquals

/**
 * The two checks differ: OooO00o uses userInfoEquals, while OooO0O0 uses UserInfo's own equals via
 * ==.
 */
class UserInfoDiffCallback : DiffUtil.ItemCallback<UserInfo>() {

    override fun OooO00o(oldItem: UserInfo, newItem: UserInfo): Boolean =
            userInfoEquals(oldItem, newItem)


    override fun OooO0O0(oldItem: UserInfo, newItem: UserInfo): Boolean =
            oldItem == newItem

}
