/*
 * Renders the top-three family ranking header by filling one first-place slot and two runner-up
 * slots from a single list. Each filled slot shows a cover, name, score and member avatars, and
 * sends taps to the shared FamilyEventListener. Each slot also requests a rank-specific frame
 * animation through the injected downloadListener. Its completion callback loads the asset into
 * the slot's WeAnimView only while that view is still usable. The holder keeps no per-bind state,
 * so every bind rewrites each slot.
 */
package com.lanlatix.weparty.family.home.rank.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.family.databinding.FamilyTop3Binding
import app.family.databinding.FamilyTop3Binding2
import app.family.databinding.FamilyTop3RankBinding
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.util.ActivityUtil
import app.util.click.setClickListener as clickWithDelay
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.home.rank.FamilyTop3RankItemData
import com.lanlatix.weparty.module.family.data.FamilyRankInfo
import com.lanlatix.weparty.module.family.view.FamilyAvatarMapper
import com.lanlatix.weparty.module.family.view.FamilyTop3AvatarView
import family.events.FamilyEventListener
import family.resource.FamilyAssets

/**
 * downloadListener receives a URL and a completion callback, which is given the downloaded WeFile
 * or null.
 */
class FamilyTop3RankViewHolder(
    private val l: FamilyEventListener,
    private val downloadListener: (url: String, onCompletion: (file: WeFile?) -> Unit) -> Unit,
) : MultiTypeItemBinder<FamilyTop3RankItemData, BindingViewHolder<FamilyTop3RankBinding>>() {
    /**
     * Slots are fixed by list position. A missing entry clears that slot's cover, texts, avatars and clicks, but
     * its frame effect is still requested.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<FamilyTop3RankBinding>, item: FamilyTop3RankItemData) {
        // A list of two entries, for example, fills slots 1 and 2 and clears slot 3, and getOrNull
        // keeps shorter lists from throwing.
        showRankInfoTop1(holder.binding.top1, item.rankInfoList.getOrNull(0), 1)
        showRankInfoTop2orTop3(holder.binding.top2, item.rankInfoList.getOrNull(1), 2)
        showRankInfoTop2orTop3(holder.binding.top3, item.rankInfoList.getOrNull(2), 3)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyTop3RankBinding> {
        return BindingViewHolder(FamilyTop3RankBinding.inflate(inflater, parent, false))
    }

    private fun showRankInfoTop1(
        binding: FamilyTop3Binding,
        rankInfo: FamilyRankInfo?,
        rank: Int
    ){
        // Both branches below set the same views, so a reused holder never keeps a previous
        // family's cover, text or tap target.
        rankInfo?.let {
            binding.familyCover.visibility = View.VISIBLE
            binding.familyCover.setImageUrl(rankInfo.coverUrl)
            binding.familyName.text = rankInfo.name
            binding.scoreText.text = rankInfo.rankScore.toString()
            binding.avatarList.visibility = View.VISIBLE
            // Any avatar tap reports the family id, and which avatar was tapped is ignored.
            binding.avatarList.setData(FamilyAvatarMapper.toAvatarList(rankInfo)) { _ ->
                l.onFamilyMemberClick(rankInfo.familyId)
            }
            binding.root.clickWithDelay {
                l.onFamilyClick(rankInfo.familyId)
            }
        }
        if (rankInfo == null) {
            binding.familyCover.visibility = View.INVISIBLE
            binding.familyName.text = ""
            binding.scoreText.text = ""
            binding.avatarList.visibility = View.INVISIBLE
            binding.root.setOnClickListener(null)
        }
        val url = FamilyAssets.monthRankTop1Url
        downloadAndPlayEffect(
            context = binding.root.context,
            url = url,
            view = binding.familyCoverFrame
        )
    }

    /**
     * Shared by places 2 and 3, which use the same layout and differ only in the background
     * drawable and effect URL chosen by rank.
     */
    private fun showRankInfoTop2orTop3(
        binding: FamilyTop3Binding2,
        rankInfo: FamilyRankInfo?,
        rank: Int
    ){
        rankInfo?.let {
            binding.familyCover.visibility = View.VISIBLE
            binding.familyCover.setImageUrl(rankInfo.coverUrl)
            binding.tvFamilyName.text = rankInfo.name
            binding.scoreTv.text = rankInfo.rankScore.toString()
            binding.avatarList.visibility = View.VISIBLE
            binding.avatarList.setData(FamilyAvatarMapper.toAvatarList(rankInfo)) { _ ->
                l.onFamilyMemberClick(rankInfo.familyId)
            }
            binding.root.clickWithDelay {
                l.onFamilyClick(rankInfo.familyId)
            }
        }
        if (rankInfo == null) {
            binding.familyCover.visibility = View.INVISIBLE
            binding.tvFamilyName.text = ""
            binding.scoreTv.text = ""
            binding.avatarList.visibility = View.INVISIBLE
            binding.root.setOnClickListener(null)
        }
        // rank selects the background and effect: rank 3, for example, sets the top-3 background
        // and requests monthRankTop3Url into familyCoverFrame.
        when(rank){
            2 ->{
                binding.bgIv.setBackgroundResource(R.drawable.family_rank_month_top2_bg)
                val url = FamilyAssets.monthRankTop2Url
                downloadAndPlayEffect(
                    context = binding.root.context,
                    url = url,
                    view = binding.familyCoverFrame
                )
            }
            3 ->{
                binding.bgIv.setBackgroundResource(R.drawable.family_rank_month_top3_bg)
                val url = FamilyAssets.monthRankTop3Url
                downloadAndPlayEffect(
                    context = binding.root.context,
                    url = url,
                    view = binding.familyCoverFrame
                )
            }
            else ->{
                // Any other rank value hides the animation frame and drops the background, and
                // requests no download.
                binding.familyCoverFrame.setGone()
                binding.bgIv.background = null
            }
        }
    }

    /**
     * Hands url to downloadListener and plays the result in view once the callback arrives.
     */
    private fun downloadAndPlayEffect(context: Context, url: String, view: WeAnimView) {
        // The callback may fire after the screen is gone or the holder is detached, so loading is
        // skipped unless the activity is alive and the view is attached to a window.
        downloadListener.invoke(url) { file ->
            if (!ActivityUtil.isActivityDestroyed(context) && view.isAttachedToWindow) {
                // The frame is made visible only when a non-null file yields a non-null asset
                // path, and otherwise its visibility is left unchanged.
                file?.use()?.let { assetsPath ->
                    view.setVisible()
                    view.loadAssetPath(assetsPath)
                }
            }
        }
    }
}
