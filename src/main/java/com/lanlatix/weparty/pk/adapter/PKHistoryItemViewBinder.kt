/*
 * Binds one PK history record to a row: the winner's styling, the start time, both scores and the
 * member avatars. Members load asynchronously through the host's TeamUsersInfoCallback. The row is
 * tagged with its record so that a result arriving after the holder is recycled is dropped.
 */
package com.lanlatix.weparty.pk.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.pk.binding.PkHistoryItemBinding
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.pk.data.GaldeToInfo
import com.lanlatix.weparty.pk.R
import app.util.resource.ResourceUtil

class PKHistoryItemViewBinder(
    private val callback: TeamUsersInfoCallback
) : MultiTypeItemBinder<GaldeToInfo, BindingViewHolder<PkHistoryItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PkHistoryItemBinding> {
        return BindingViewHolder(PkHistoryItemBinding.inflate(inflater, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: BindingViewHolder<PkHistoryItemBinding>,
        item: GaldeToInfo
    ) {
        // Only a Red or Blue result sets the winner styling and label; any other result clears
        // the root background, right background image and winner label.
        when (PKTeam.fromValue(item.pkResult)) {
            PKTeam.Red -> {
                holder.binding.root.setBackgroundResource(R.drawable.pk_history_red_team_bg)
                holder.binding.ivRightBg.setImageResource(R.drawable.pk_history_red_team_right_bg)
                holder.binding.tvWinnerTeam.text = ResourceUtil.getString(R.string.pk_red_team_victory)
            }
            PKTeam.Blue -> {
                holder.binding.root.setBackgroundResource(R.drawable.pk_history_blue_team_bg)
                holder.binding.ivRightBg.setImageResource(R.drawable.pk_history_blue_team_right_bg)
                holder.binding.tvWinnerTeam.text = ResourceUtil.getString(R.string.pk_blue_team_victory)
            }
            else -> {
                // These resets matter because a recycled holder would otherwise keep the previous
                // row's team drawables and label.
                holder.binding.root.setBackgroundResource(0)
                holder.binding.ivRightBg.setImageDrawable(null)
                holder.binding.tvWinnerTeam.text = ""
            }
        }
        holder.binding.tvTime.text = DateUtils2.formatDateMinute(item.startTime)

        holder.binding.tvBlueScore.text = item.blueScore.toString()
        holder.binding.tvRedScore.text = item.redScore.toString()

        // The list is copied so the MVP can be added without changing the record. If winningTeam
        // is empty, the request becomes the single-element list [mvp], so at least one avatar is
        // asked for.
        val userList = item.winningTeam.toMutableList()
        if (userList.isEmpty()) {
            userList.add(item.mvp)
        }

        // The tag marks which record the holder currently shows. The callback checks it by
        // identity, so a result for an earlier record cannot overwrite the members of the row it
        // now shows.
        holder.binding.rvMembers.tag = item
        callback.getTeamUsersInfo(userList, item.mvp) { result ->
            if (holder.binding.rvMembers.tag !== item) return@getTeamUsersInfo
            holder.binding.rvMembers.setMembers(result)
        }
    }
}
