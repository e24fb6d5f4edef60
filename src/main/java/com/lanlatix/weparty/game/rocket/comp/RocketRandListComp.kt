/*
 * Shows the top three of the rocket leaderboard in three slots of a TopThreeBinding, driven by a
 * map from rank to user info that the view model publishes. Each emission rebinds all three slots,
 * with a placeholder entry (uid -1) for any rank the map lacks. Clicking a slot opens that user's
 * profile through the Router, unless the uid is 0 or -1. onCreate starts observing and sets the
 * fixed rank icons; this component has no other entry point.
 */
package com.lanlatix.weparty.game.rocket.comp

import android.view.View
import activity.findBaseActivity
import androidx.lifecycle.LifecycleOwner
import app.game.binding.RankItemBinding
import app.game.binding.TopThreeBinding
import app.rocket.RocketRankUserInfo
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRoundPagerViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory

/**
 * 火箭排行榜
 */
class RocketRandListComp(lifecycleOwner: LifecycleOwner, val binding: TopThreeBinding) :
    ViewComponent(lifecycleOwner) {

    /**
     * The view model comes from viewModelStoreOwner's store, built by GameViewModelFactory when
     * that store does not yet hold one.
     */
    val rocketViewModel: RocketRoundPagerViewModel by createViewModelLazy(
        RocketRoundPagerViewModel::class,
        { viewModelStoreOwner.viewModelStore },
        { GameViewModelFactory() }
    )

    /**
     * 设置排行图标
     */
    private fun setTopRankIcons() {
        binding.top1.topRankIcon.setImageResource(R.drawable.game_rocket_top1_ic)
        binding.top1.avatarFrame.setImageResource(R.drawable.game_rocket_top1_avatar_frame_ic)

        binding.top2.topRankIcon.setImageResource(R.drawable.game_rocket_top2_ic)
        binding.top2.avatarFrame.setImageResource(R.drawable.game_rocket_top2_avatar_frame_ic)

        binding.top3.topRankIcon.setImageResource(R.drawable.game_rocket_top3_ic)
        binding.top3.avatarFrame.setImageResource(R.drawable.game_rocket_top3_avatar_frame_ic)

    }



    private fun observeViewModel() {
        // The observer is bound to viewLifecycleOwner. For example, a map holding only ranks 1 and
        // 3 binds those users to top1 and top3, and a rank-2 placeholder to top2.
        rocketViewModel.topUsersLiveData.observe(viewLifecycleOwner) { rankUserInfoMap ->
            // Missing ranks are shown as empty placeholder entries
            val top1Info = rankUserInfoMap[1] ?: RocketRankUserInfo(
                rank = 1,
                uid = -1,
                coins = 0,
                avatar = "",
                name = "",
            )

            binding.top1.bindRankItem(top1Info)

            val top2Info = rankUserInfoMap[2] ?: RocketRankUserInfo(
                rank = 2,
                uid = -1,
                coins = 0,
                avatar = "",
                name = "",
            )
            binding.top2.bindRankItem(top2Info)

            val top3Info = rankUserInfoMap[3] ?: RocketRankUserInfo(
                rank = 3,
                uid = -1,
                coins = 0,
                avatar = "",
                name = "",
            )
            binding.top3.bindRankItem(top3Info)

        }
    }

    /**
     * 绑定排行榜每一项
     */
    private fun RankItemBinding.bindRankItem(rankInfo: RocketRankUserInfo) {
        avatar.setImageUrl(rankInfo.avatar)
        name.text = rankInfo.name
        // rankNum shows the coins text, not the rank number.
        rankNum.text = rankInfo.coinsText
        // Each rebind replaces the listener, so a click uses the latest info bound to that slot.
        root.setOnClickListener { view ->
            openUserProfile(view, rankInfo)
        }
    }

    /**
     * 打开用户主页
     */
    private fun openUserProfile(view: View, rankInfo: RocketRankUserInfo) {
        // No navigation happens if the view is not hosted in a base activity, or if the uid is 0 or
        // the placeholder value -1.
        val baseActivity = view.findBaseActivity() ?: return
        if (rankInfo.uid == 0L || rankInfo.uid == -1L) return
        Router.createRequest(baseActivity, "/userProfile")
            .putLong("extra_uid", rankInfo.uid)
            .start()
    }


    override fun onCreate() {
        super.onCreate()
        // The icons are fixed drawables and do not depend on the observed data.
        observeViewModel()
        setTopRankIcons()
    }
}
