/*
 * Shows the user's place on the room contribution ranking, with an arrow icon and text colour for
 * how the rank moved since it was last shown. observeViewModel subscribes to the rank-list
 * LiveData from RankModule and passes each Success or Failure to updateRankView. updateRankView
 * compares the new rank with the one stored in RoomLevelLocalService, then overwrites the stored
 * value. initData makes the whole view open the contribution ranking dialog. A rank that is null,
 * zero or negative counts as not ranked.
 */
package com.lanlatix.weparty.level.roomlevel.comp

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.level.binding.LevelContribRankingBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.roomlevel.datasource.local.RoomLevelLocalService
import com.lanlatix.weparty.module.rank.RankModule
import app.common.data.Result2 as DataResource
import app.common.data.LazyUtils
import app.util.resource.ResourceUtil
import app.ui.layout.LifecycleViewComponent

/**
 * 房间内贡献榜排名
 */
class RoomMemberContribRankComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: LevelContribRankingBinding
) : LifecycleViewComponent(lifecycleOwner) {

    val roomMemberContribRankViewModel by LazyUtils.lazyUnsynchronized {
        RankModule.getRankListLiveData(viewModelStoreOwner)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Results that are neither Success nor Failure leave the view unchanged.
        roomMemberContribRankViewModel?.getRankList()?.observe(viewLifecycleOwner, Observer {
            when (it) {
                is DataResource.Failure -> updateRankView(null)
                is DataResource.Success -> updateRankView(it.data?.userRank)
                else -> {}
            }
        })
    }

    override fun initData() {
        super.initData()
        // If the router returns null for this path, the safe call means the click does nothing.
        binding.view.setOnClickListener {
            (Router.instance.createInstanceByPath(
                "/roomMember/contribRank"
            ) as BaseDialogFragment?)?.show(
                fragmentManager
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateRankView(rank: Int?) {
        // The stored rank is not touched here, so the next real rank is compared with the last
        // real one.
        if (rank == null) {
            binding.rankingStatusIcon.setImageResource(R.drawable.room_member_level_contrib_ranking_status_stable_ic)
            binding.rankingText.visibility = View.GONE
        } else {
            // The old value must be read before it is overwritten. Rank 0 or below is stored too,
            // so a later positive rank then counts as newly ranked.
            val oldRank = RoomLevelLocalService.roomMemberContribRank
            RoomLevelLocalService.roomMemberContribRank = rank
            binding.rankingText.text = "$rank"
            binding.rankingText.visibility = if(rank>0) View.VISIBLE else View.GONE
            if (rank <= 0) {
                // 未上榜
                binding.rankingStatusIcon.setImageResource(R.drawable.room_member_level_contrib_ranking_status_stable_ic)
            } else {
                // Example: stored 0, new 5 gives the up icon in orange. The early return skips the
                // comparison below.
                if (oldRank <= 0) {
                    // 之前未上榜，现在上榜了
                    binding.rankingStatusIcon.setImageResource(R.drawable.room_member_level_contrib_ranking_status_up_ic)
                    binding.rankingText.setTextColor(
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFF7C32)
                    )
                    return
                }

                // 对比排名变化
                if (rank < oldRank) {
                    binding.rankingStatusIcon.setImageResource(R.drawable.room_member_level_contrib_ranking_status_up_ic)
                    binding.rankingText.setTextColor(
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFF7C32)
                    )
                } else if (rank > oldRank) {
                    binding.rankingStatusIcon.setImageResource(R.drawable.room_member_level_contrib_ranking_status_down_ic)
                    binding.rankingText.setTextColor(
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FF5BCD8D)
                    )
                } else {
                    binding.rankingStatusIcon.setImageResource(R.drawable.room_member_level_contrib_ranking_status_stable_ic)
                    binding.rankingText.setTextColor(
                        ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_CCFFFFFF)
                    )
                }
            }
        }
    }

}
