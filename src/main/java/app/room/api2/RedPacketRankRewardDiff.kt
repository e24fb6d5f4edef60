/*
 * Lets DiffUtil match red-packet rank reward rows across list updates and detect changed rows.
 */
package app.room.api2

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.room.data.RedPacketRankRewardInfo

class RedPacketRankRewardDiff : DiffUtil.ItemCallback<RedPacketRankRewardInfo>() {
    override fun areItemsTheSame(
        oldItem: RedPacketRankRewardInfo,
        newItem: RedPacketRankRewardInfo
    ): Boolean {
        // Items count as the same only when rank and packageId both match; otherwise DiffUtil
        // treats the row as removed and inserted.
        return oldItem.rank == newItem.rank && oldItem.packageId == newItem.packageId
    }

    override fun areContentsTheSame(
        oldItem: RedPacketRankRewardInfo,
        newItem: RedPacketRankRewardInfo
    ): Boolean {
        return oldItem == newItem
    }
}
