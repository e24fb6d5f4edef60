/*
 * Fills the top-three avatars on a level rank card. Tapping anywhere on the card opens the
 * "/userLevelRank" route. The click listener is attached once per holder in init and does not
 * depend on the bound item. bindRankList picks the first entry ranked 1, 2 and 3 and loads each
 * one's avatar URL.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.level.LevelRankData
import app.level.binding.LevelRankBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import app.util.click.setClickListener as setSafeOnClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class LevelRankViewBinder : MultiTypeItemBinder<LevelRankData, LevelRankViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = LevelRankBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LevelRankData) {
        holder.bindRankList(item)
    }

    inner class ViewHolder(binding: LevelRankBinding) : BindingViewHolder<LevelRankBinding>(binding) {
        init {
            binding.root.setSafeOnClickListener {
                // If the current activity is missing or is not an AppCompatActivity, the tap does
                // nothing.
                val activity = AppUtil.currentActivity() as? AppCompatActivity ?: return@setSafeOnClickListener
                Router.createRequest(activity, "/userLevelRank").start()
            }
        }

        fun bindRankList(data: LevelRankData) {
            //top1,top2,top3
            data.userLevelRankList.firstOrNull { it.userRank == 1 }?.let {
                it.userInfo?.url?.let { url ->
                    binding.avatarTop1.setImageUrl(url)
                }
            }
            data.userLevelRankList.firstOrNull { it.userRank == 2 }?.let {
                it.userInfo?.url?.let { url ->
                    binding.avatarTop2.setImageUrl(url)
                }
            }
            data.userLevelRankList.firstOrNull { it.userRank == 3 }?.let {
                it.userInfo?.url?.let { url ->
                    binding.avatarTop3.setImageUrl(url)
                }
            }
        }
    }
}
