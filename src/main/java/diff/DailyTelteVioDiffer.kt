package diff

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.operation.teltevio.data.DailySignInRewardsInfo

/** The sign-in dialog's days: a day is the same item by its dayType, the same content when equal. */
class DailyTelteVioDiffer : DiffUtil.ItemCallback<DailySignInRewardsInfo>() {
    override fun areItemsTheSame(oldItem: DailySignInRewardsInfo, newItem: DailySignInRewardsInfo): Boolean =
        oldItem.dayType == newItem.dayType

    override fun areContentsTheSame(oldItem: DailySignInRewardsInfo, newItem: DailySignInRewardsInfo): Boolean =
        oldItem == newItem
}
