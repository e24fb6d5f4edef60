package accountlist

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.account.login.data.FBAccountListData

/**
 * Diff of the accounts linked to one Facebook login: the same account is the same tid.
 */
class FbAccountDiffCallback : DiffUtil.ItemCallback<FBAccountListData>() {
    override fun areItemsTheSame(oldItem: FBAccountListData, newItem: FBAccountListData): Boolean =
        oldItem.tid == newItem.tid

    override fun areContentsTheSame(oldItem: FBAccountListData, newItem: FBAccountListData): Boolean =
        oldItem == newItem
}
