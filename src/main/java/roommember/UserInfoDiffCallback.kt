package roommember

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.userInfoEquals

/**
 * The two checks differ: areContentsTheSame uses userInfoEquals, while areItemsTheSame uses
 * UserInfo's own equals via ==.
 */
class UserInfoDiffCallback : DiffUtil.ItemCallback<UserInfo>() {

    override fun areContentsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean =
            oldItem.userInfoEquals(newItem)


    override fun areItemsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean =
            oldItem == newItem

}
