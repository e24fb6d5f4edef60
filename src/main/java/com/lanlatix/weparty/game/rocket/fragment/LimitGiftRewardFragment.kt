/*
 * Shows a time-limited gift reward card inside the rocket game round pager. When views are created
 * it sizes the card to the screen width, and it then fills the card from the first gift in a view
 * model owned by the parent fragment.
 */
package com.lanlatix.weparty.game.rocket.fragment

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.game.R
import app.game.binding.LimitGiftBinding as FragmentRocketLimitGiftRewardBinding
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRoundPagerViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import app.util.resource.ResourceUtil

class LimitGiftRewardFragment : BaseFragment(R.layout.fragment_rocket_limit_gift_reward) {

    private val binding by ViewBindings.viewBinding(this, FragmentRocketLimitGiftRewardBinding::bind)

    /**
     * The parent fragment owns this view model, so requireParentFragment throws if this fragment
     * is not hosted as a child.
     */
    private val rocketViewModel by viewModels<RocketRoundPagerViewModel>(ownerProducer = {
        requireParentFragment()
    }, factoryProducer = {
        GameViewModelFactory()
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun initViews() {
        super.initViews()
        val view = binding.reward.rootView
        // The cast throws if the card's layout params are not ConstraintLayout params.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        // reward card takes 27% of the screen width
        layoutParams.width = (DensityUtil.getScreenWidth() * 0.27f).toInt()
        // Reassigning the params requests a new layout, so the new width takes effect.
        view.layoutParams = layoutParams
    }

    override fun observeViewModel() {
        super.observeViewModel()
        rocketViewModel.giftsLiveData.observe(viewLifecycleOwner) {
            // Only the first gift is shown, and an empty list passes null.
            updateLimitGiftInfo(it.firstOrNull())
        }
    }

    private fun updateLimitGiftInfo(giftInfo: RoomLimitTimeGiftData?) {
        binding.reward.rewardIcon.setImageUrl(giftInfo?.previewUrl)
        binding.reward.rewardText.text = ResourceUtil.getString(R.string.game_rocket_limit_gift)
        val multiple = giftInfo?.expAddMultiple ?: 0L
        // A multiple of 3 formats the description with "3"; a null gift or a multiple of zero or
        // below clears the text.
        binding.tvLimitGift.text = if (multiple <= 0L) null else ResourceUtil.getString(R.string.game_rocket_limit_gift_desc, multiple.toString())
    }
}
