/*
 * Shows a centred, non-cancellable dialog with the inviter's avatar, name and medals above a
 * three-column grid of rewards, and a button that claims the invite reward. `inviterUid` and
 * `rewardsList` must be filled before `loadData` runs; `Router.inject` in `onCreate` does this
 * from the fragment arguments. `loadData` then observes the view model's profile lookup for that
 * uid and wraps each reward in a grid item. A click claims through the view model, and each claim
 * result dismisses the dialog.
 */
package com.lanlatix.weparty.operation.invite

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.data.Result2
import app.reward.adapter.RewardActionListener
import app.reward.adapter.RewardDetailAdapter
import app.reward.model.BigSupportInviteRewardItemData
import app.ui.decoration.GridSpacingDecoration
import activity.floatToInt
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.DialogBigSupportInviteRewardBinding
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel
import com.lanlatix.weparty.operation.invite.viewmodel.ProfileData
import medal.view.MedalDisplayConfig
import viewmodel.errorToast
import viewmodel.ToastHelper.showToastRes
import kotlin.math.min

class BigSupportInviteRewardDialog : BaseDialogFragment(R.layout.dialog_big_support_invite_reward), RewardActionListener {

    companion object {
        private const val SPAN_COUNT = 3
    }

    private val binding by viewBinding(DialogBigSupportInviteRewardBinding::bind)

    private val viewModel by viewModels<BigSupportInviteViewModel>()

    private val rewardAdapter = MultiTypeAdapter()

    /**
     * Touching outside never cancels the dialog.
     */
    override val canceledOnTouchOutside: Boolean
        get() = false

    /**
     * Stays 0 unless argument binding supplies a uid. `loadData` uses it both for the profile
     * lookup and for the avatar frame.
     */
    var inviterUid: Long = 0L

    var rewardsList: List<RewardDetailData>? = null

    /**
     * The dialog is dismissed before the result is checked, so it closes on both success and
     * failure. A `NO_PERMISSION` failure still refreshes room info, just as success does, before
     * the error toast.
     */
    private fun clickGetReward() {
        viewModel.takeInviteReward().observe(viewLifecycleOwner) {
            dismiss()
            if (it is Result2.Success) {
                showToastRes(com.lanlatix.weparty.R.string.commonui_take_reward_success)
                OperationModule.updateRoomInfo(null, null)
            } else if (it is Result2.Failure) {
                if (it.error.serverCode == ServerCode.NO_PERMISSION.code) {
                    OperationModule.updateRoomInfo(null, null)
                }
                it.errorToast()
            }
        }
    }

    private fun resetDialogAttributes() {
        val dialog = getDialog() ?: return
        val window = dialog.window ?: return
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        // Uses the smaller of `345f` converted by `floatToInt` and 92% of the screen width; on a
        // 1000-pixel-wide screen the second value is 920.
        val width = min(345f.floatToInt(), (DensityUtil.getScreenWidth() * 0.92f).toInt())
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The modified attributes are assigned back to the window so that the centre gravity and
        // 0.7 dim take effect.
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }

    private fun setMedals(medals: List<MedalDisplayConfig>?) {
        // A null or empty medal list hides the medal view rather than showing it empty.
        if (medals.isNullOrEmpty()) {
            binding.medalView.setGone()
        } else {
            binding.medalView.setVisible()
            binding.medalView.setMedals(medals)
        }
    }

    private fun updateInviteUserInfo(profile: ProfileData?) {
        binding.ivAvatar.setImageUrl(profile?.userInfo?.url)
        binding.nameText.text = profile?.userInfo?.name
        setMedals(profile?.medalItems)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills `inviterUid` and `rewardsList` from the arguments; this must happen before
        // `loadData` reads them.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.getRewardText.setOnClickListener { clickGetReward() }
        // Only `BigSupportInviteRewardItemData` is registered, which matches the wrapping done in
        // `loadData`.
        rewardAdapter.register(BigSupportInviteRewardItemData::class.java, RewardDetailAdapter())
        binding.rewardsList.adapter = rewardAdapter
        binding.rewardsList.layoutManager = GridLayoutManager(context, SPAN_COUNT, GridLayoutManager.VERTICAL, false)
        binding.rewardsList.addItemDecoration(GridSpacingDecoration(SPAN_COUNT, 3.5f.floatToInt(), 3.5f.floatToInt(), includeEdge = false))
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadInviterUserInfo(inviterUid).observe(viewLifecycleOwner) {
            updateInviteUserInfo(it)
        }
        binding.avatarFrame.showAvatarFrame(inviterUid)
        // A null `rewardsList` yields an empty grid instead of failing.
        val rewardData = rewardsList?.map { BigSupportInviteRewardItemData(it) } ?: emptyList()
        rewardAdapter.setItems(rewardData)
        rewardAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window size, animation and dim are reapplied whenever the
        // dialog becomes visible again.
        resetDialogAttributes()
    }
}
