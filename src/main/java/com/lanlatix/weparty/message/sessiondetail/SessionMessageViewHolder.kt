/*
 * RecyclerView holder keeping an official reward item binding, whose root is the row.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.recyclerview.widget.RecyclerView
import message.binding.OfficialRewardItemBinding

class SessionMessageViewHolder(val binding: OfficialRewardItemBinding) :
    RecyclerView.ViewHolder(binding.root)
