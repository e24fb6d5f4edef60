/*
 * Shows a rocket game's rewards in a centered dialog: the current user's reward in a horizontal
 * list and the reward details in a vertical list. Both lists are filled by observing
 * RocketRewardViewModel LiveData. The caller sets level, rocketIndex and rocketRoundNum before
 * loadData runs, and nothing is requested while level is null. The window keeps a 315:526 shape
 * and is capped at the usable screen height. Tapping a detail row opens that user's profile, and
 * dismissing may open a limited-time gift dialog.
 */
package com.lanlatix.weparty.game.rocket.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.game.R
import app.game.binding.RocketRewardDialogBinding as DialogRocketUserRewardBinding
import com.lanlatix.weparty.game.rocket.viewmodel.EmptyRocketItem
import com.lanlatix.weparty.game.rocket.viewmodel.MyRewardItem
import com.lanlatix.weparty.game.rocket.viewmodel.RewardDetailItem
import com.lanlatix.weparty.game.rocket.viewmodel.RewardTitleItem
import com.lanlatix.weparty.game.rocket.viewmodel.RocketRewardViewModel
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewItem
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.room.RoomModule
import app.ui.decoration.SpaceItemDecoration
import app.common.data.lazyUnsynchronized as lazyUnsync
import rocket.ui.UserClickListener
import app.rocket.adapter.RocketFixedWidthAdapter
import app.rocket.adapter.RocketRankAdapter
import app.rocket.adapter.RocketRewardAdapter
import app.rocket.adapter.RocketTitleAdapter
import rocket.util.getSmallRocketIcon
import activity.dp

class RocketUserRewardDialog : BaseDialogFragment(R.layout.dialog_rocket_user_reward), UserClickListener {

    private val binding by viewBinding(DialogRocketUserRewardBinding::bind)

    private val rocketViewModel: RocketRewardViewModel by viewModels { GameViewModelFactory() }

    private val myRewardAdapter by lazyUnsync {
        MultiTypeListAdapter<RocketViewItem>()
    }

    private val rewardDetailAdapter by lazyUnsync {
        MultiTypeListAdapter<RocketViewItem>()
    }

    override val canceledOnTouchOutside: Boolean = false

    /**
     * When null, no reward list is requested and the rocket icon falls back to RocketLevel.LEVE1's
     * level.
     */
    var level: Int? = null

    /**
     * Only a value of exactly 0 lets onDismiss go on to show the limited-time gift dialog.
     */
    var rocketIndex: Int? = null

    // 火箭第几轮
    var rocketRoundNum: Int = 0


    override fun loadData() {
        super.loadData()
        // rocketRoundNum is sent as-is, even at its default of 0, while level is first mapped
        // through RocketLevel.fromLevel.
        level?.let {
            rocketViewModel.getRewardUserList(rocketRoundNum, RocketLevel.fromLevel(it))
        }
    }

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener { dismiss() }
        binding.rocketImage.setImageResource(getSmallRocketIcon(level ?: RocketLevel.LEVE1.level))
        // 宽度系数0.9
        val width = (315.dp.coerceAtMost((DensityUtil.getScreenWidth() * 0.84f).toInt()) * 0.9f).toInt()
        // 初始化我的奖励列表
        myRewardAdapter.register(MyRewardItem::class.java, RocketRewardAdapter(width))
        // Empty placeholder items get the same width as reward items, so both kinds fill the same
        // space in the horizontal list. For example, on a 360dp-wide screen, 84% is about 302dp,
        // which is below 315dp, so items are about 272dp wide.
        myRewardAdapter.register(EmptyRocketItem::class.java, RocketFixedWidthAdapter(width))
        binding.myRewardList.apply {
            adapter = myRewardAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        // 初始化奖励详情
        rewardDetailAdapter.register(RewardTitleItem::class.java, RocketTitleAdapter())
        // Passing this dialog as the UserClickListener routes taps on detail rows to clickUser
        // below.
        rewardDetailAdapter.register(RewardDetailItem::class.java, RocketRankAdapter(this))
        binding.rewardList.apply {
            adapter = rewardDetailAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(12.dp))
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observing with the view lifecycle owner stops list updates once the dialog's view is
        // destroyed.
        viewLifecycleOwner.run {
            rocketViewModel.myRewardItems.observe(this) { items ->
                // 我的奖励
                myRewardAdapter.submitList(items)
            }

            rocketViewModel.rewardUsers.observe(this) { items ->
                // 奖励详情
                rewardDetailAdapter.submitList(items)
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER

        // Same width the list items in initViews take 0.9 of: the smaller of 315.dp and 84%
        // of the screen width.
        val contentWidth = 315.dp.coerceAtMost((DensityUtil.getScreenWidth() * 0.84f).toInt())
        attributes.width = contentWidth
        val width = 315.0f
        val height = 526.0f
        // Height follows width in a 315:526 ratio. For example, a content width of 302 gives 302 /
        // 315 × 526 ≈ 504.
        val contentHeight = (contentWidth / width * height).toInt()

        val maxHeight = DensityUtil.getScreenHeight() - DensityUtil.getStatusBarHeight(window)
        // On short screens the height is capped at the screen height minus the status bar, so the
        // dialog never runs under the status bar.
        if (contentHeight > maxHeight) {
            attributes.height = maxHeight
        } else {
            attributes.height = contentHeight
        }
        attributes.dimAmount = 0.7f

        // The window background is made transparent, so only the layout's own background is drawn
        // around the content.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = attributes
        // This applies the same no-cancel-on-outside-touch rule directly to the live dialog.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun clickUser(userId: Long) {
        super.clickUser(userId)
        // After the view is gone, a tap does nothing instead of navigating.
        if (!isViewBindingValid()) {
            return
        }
        val ctx = activity ?: return
        // The tapped user's id is passed to the profile route under "extra_uid".
        Router.instance.createRequest(ctx, "/userProfile").withLong("extra_uid", userId).open()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注入
        Router.instance.inject(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 房间持有未过期的限时礼物时，关闭奖励详情后弹出限时礼物弹窗
        val ownerUid = RoomModule.getOwnerUid()
        // A missing owner uid or a uid of 0 means there is no room to look up gifts for, so no
        // follow-up dialog appears.
        if (ownerUid == null || ownerUid == 0L) {
            return
        }
        // Only the first of the room's limited-time gifts is checked, and an expired one stops the
        // popup.
        val limitTimeGift = GiftModule.getRoomLimitTimeGifts(ownerUid)?.firstOrNull()
        if (limitTimeGift == null || limitTimeGift.isExpired()) {
            return
        }
        // 仅在rocketIndex为0时弹出
        if (rocketIndex == null || rocketIndex != 0) {
            return
        }
        (Router.instance.createInstanceByPath("/game/rocket/limit_time_gift") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putParcelable("extra_reward_info", limitTimeGift)
            }
        }?.show(parentFragmentManager)
    }
}
