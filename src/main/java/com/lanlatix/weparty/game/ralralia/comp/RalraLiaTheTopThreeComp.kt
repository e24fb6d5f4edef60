/*
 * Fills a three-place podium with each user's avatar, name, coin count and avatar frame. On create
 * it observes the activity-scoped view model's round list and binds ranks 1 to 3 to their slots,
 * or to a waiting placeholder when a rank is absent. It also merges the round level with the
 * reward map, so the frames are drawn only once both are known. Each frame URL comes from that
 * rank's avatar-frame reward, falling back to avatarFrameUrl(level, rank).
 */
package com.lanlatix.weparty.game.ralralia.comp

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import activity.ralralia.avatarFrameUrl
import app.game.binding.AvatarFrameTopBinding
import app.guide.event.RalraLiaRankUserInfo
import app.util.resource.ResourceUtil
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.game.ralralia.data.RalraLiaAwardRank
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.view.UserNameTextView

class RalraLiaTheTopThreeComp(
    lifecycleOwner: LifecycleOwner,
    val binding: AvatarFrameTopBinding,
) : ViewComponent(lifecycleOwner) {

    /**
     * Scoped to the host activity, so this component reads the same round and reward data as other
     * components built from that activity.
     */
    private val ralraLiaViewModel by activityViewModels<RalraLiaViewModel> { GameViewModelFactory() }

    private fun initState() {

    }

    private fun observeViewModel() {
        ralraLiaViewModel.roundListData.observe(viewLifecycleOwner) { list ->
            val top1 = list.find { it.rank == 1 }
            bindTopItem(top1, binding.avatarTop1, binding.nameTop1, binding.tvCoinTop1)

            val top2 = list.find { it.rank == 2 }
            bindTopItem(top2, binding.avatarTop2, binding.nameTop2, binding.tvCoinTop2)

            val top3 = list.find { it.rank == 3 }
            bindTopItem(top3, binding.avatarTop3, binding.nameTop3, binding.tvCoinTop3)
        }

        // Combines the latest level and reward map so the frames refresh when either one changes
        MediatorLiveData<Pair<Int?, Map<Int, List<RewardDetailData>>?>>().apply {
            // These captured locals keep the last value from each source, so each emission pairs
            // the new value with the other source's last one, which stays null until that source
            // first emits.
            var level: Int? = null
            var rankRewardMap: Map<Int, List<RewardDetailData>>? = null
            addSource(ralraLiaViewModel.roundData) {
                level = it
                value = it to rankRewardMap
            }
            addSource(ralraLiaViewModel.rewardMapData) {
                rankRewardMap = it
                value = level to it
            }
        }.observe(viewLifecycleOwner) { (level, rewardMap) ->
            if (level != null && rewardMap != null) {
                updateAvatarFrames(level, rewardMap)
            }
        }
    }

    private fun updateAvatarFrames(level: Int, rewardMap: Map<Int, List<RewardDetailData>>) {
        /**
         * 获取头像框地址
         */
        fun getAvatarFrameUrl(rewardMap: Map<Int, List<RewardDetailData>>, level: Int, rank: Int): String {
            val url = rewardMap[rank]?.find { reward ->
                reward.rewardResourceType == ProductTypeConstant.AvatarFrame.type
            }?.dynamicResourceUrl

            // A missing or empty URL falls back to the default, e.g. with no avatar-frame reward
            // at rank 2 the frame becomes avatarFrameUrl(level, 2).
            return url.takeIf { !it.isNullOrEmpty() } ?: avatarFrameUrl(level, rank)
        }

        // 设置头像框
        binding.avatarFrameTop1.setFileInnerOf(getAvatarFrameUrl(rewardMap, level, RalraLiaAwardRank.TOP1.rank))
        binding.avatarFrameTop2.setFileInnerOf(getAvatarFrameUrl(rewardMap, level, RalraLiaAwardRank.TOP2.rank))
        binding.avatarFrameTop3.setFileInnerOf(getAvatarFrameUrl(rewardMap, level, RalraLiaAwardRank.TOP3.rank))
    }

    private fun bindTopItem(top: RalraLiaRankUserInfo?, avatar: NetworkImageView, name: UserNameTextView, coin: AppCompatTextView) {
        // Every view is reset here because a slot filled by an earlier list must not keep the old
        // avatar, click target or coins.
        if (top == null) {
            avatar.setImageUrl("")
            avatar.setOnClickListener {  }
            name.text = ResourceUtil.getString(R.string.common_waiting)
            coin.text = "0"
            return
        }
        avatar.setImageUrl(top.avatar)
        // Tapping the avatar opens the profile of that user by uid.
        avatar.setOnClickListener {
            Router.createRequest(requireHostActivity(), "/userProfile")
                .withLong("extra_uid", top.uid)
                .navigate()
        }
        name.setDisplayName(top.uid, top.name)
        coin.text = top.coins.toString()
    }

    override fun onCreate() {
        super.onCreate()
        // initState runs before the observers are registered.
        initState()
        observeViewModel()
    }
}
