/*
 * A centered dialog that offers one gift to one user from chat. It loads the gift by giftId and
 * the recipient's profile by toUid, and keeps the send button disabled until the gift details
 * arrive. Tapping send sends a single copy of the gift. It then watches the shared gift-send state
 * and ignores results for other gifts. On success it closes; on failure it shows a toast, and it
 * also opens the wallet dialog when currency is insufficient.
 */
package com.lanlatix.weparty.room.gift

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.viewModels
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.profile.repo.UserInfoRepo
import app.room.binding.DialogSendGiftFromChatBinding
import app.util.resource.ResourceUtil
import activity.applyVerticalGradient
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.gift.viewmodel.GiftInfoViewModel
import gift.presenter.api.GiftDataSource
import viewmodel.ToastHelper

class SendGiftFromChatDialog : BottomDialogFragment(R.layout.dialog_send_gift_from_chat) {

    /**
     * Set from fragment arguments before loadData reads it, and also used in observeViewModel to
     * match incoming send results.
     */
    var giftId: Long? = 0

    /**
     * Recipient id; null or 0 makes the send button just close the dialog, and the profile lookup
     * falls back to 0.
     */
    var toUid: Long? = 0

    private val binding by viewBinding { DialogSendGiftFromChatBinding.bind(it) }

    private val profileViewModel: UserInfoRepo? by lazyUnsynchronized { ProfileModule.observeDecorState(this) }

    private val giftInfoViewModel by viewModels<GiftInfoViewModel>()

    /**
     * Last value from the gift info observer; it stays null until that arrives, which is why the
     * send button starts disabled.
     */
    private var giftInfo: GiftInfo? = null

    private val giftViewModel: GiftDataSource? by lazyUnsynchronized { GiftModule.observeGiftState(this) }

    companion object {
        const val TAG = "SendGiftFromChatDialog"
    }

    override val fgTag: String = TAG

    override val canceledOnTouchOutside: Boolean = false

    /**
     * Sends quantity 1 of giftInfo to a one-element recipient set with the in-room scene; the
     * outcome arrives later through giftFilterState, not here.
     */
    private fun handleSendGift() {
        if (toUid == null || toUid == 0L) {
            dismiss()
            return
        }
        giftViewModel?.sendGift(
            setOf(toUid!!),
            giftInfo,
            1,
            FromScene.IN_ROOM.scene
        )
    }

    /**
     * Called from onStart, after the dialog and its window exist; returns early if either is
     * missing.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setWindowAnimations(com.lanlatix.weparty.R.style.CommonDialogAnim)
        val screenWidth = DensityUtil.screenWidth()
        val width = (screenWidth * 0.78f).toInt()
        // 设置dialog宽度。最大不超过300dp
        var dialogWidth = DensityUtil.dp(300f)
        // Example: a 1080 px screen gives 842 px, and if 300 dp converts to 900 px, the smaller
        // 842 px is used.
        if (dialogWidth > width) {
            dialogWidth = width
        }
        window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            this.gravity = Gravity.CENTER
            this.dimAmount = 0.7f
        }
    }

    override fun initViews() {
        super.initViews()
        binding.apply {
            closeButton.setOnClickListener {
                dismiss()
            }
            // Disabled until loadData receives non-null gift info, so a tap cannot send before the
            // gift has loaded.
            sendText.isEnabled = false
            sendText.setOnClickListener {
                handleSendGift()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Each emission replaces giftInfo; a null result hides the price but leaves the button
        // state as it was.
        giftInfoViewModel.getGiftInfo(giftId).observe(viewLifecycleOwner) { giftInfo ->
            this.giftInfo = giftInfo
            binding.apply {
                ivGift.setImageUrl(giftInfo?.iconUrl)
                if (giftInfo != null) {
                    tvValue.setVisible()
                    sendText.isEnabled = true
                    ViewUtils.setCompoundDrawableEndRtl(tvValue, com.lanlatix.weparty.R.drawable.common_coin_24_ic)
                    tvValue.text = "${giftInfo.price}"
                } else {
                    tvValue.setGone()
                }
            }
        }
        // Any result that is not a Result2.Success yields an empty name in the title.
        profileViewModel?.getUserInfo(this.toUid ?: 0)?.observe(viewLifecycleOwner) { rlt ->
            val userInfo = (rlt as? Result2.Success)?.data
            binding.apply {
                tvTitle.text = ResourceUtil.getString(R.string.room_chat_message_say_hi_gift_title, userInfo?.name ?: "")
                tvTitle.applyVerticalGradient(listOf(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFF), ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFDC7B)), listOf(0f, 1f))
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        giftViewModel?.giftFilterState?.observe(viewLifecycleOwner) { res ->
            if (res.gift?.id != giftId) {
                return@observe
            }
            when (res.res) {
                is Result2.Failure -> {
                    if ((res.res as? Result2.Failure)?.error is CurrencyNotSufficientError) {
                        activity?.let {
                            WalletModule.showWalletNotSufficientDialog(it, it.supportFragmentManager)
                        }
                    }
                    // The failure toast is shown for every failure, including after the wallet
                    // dialog opens.
                    ToastHelper.showFailure(res.res)
                }
                is Result2.Success -> {
                    // Only a successful send closes the dialog; on failure it stays open with the
                    // button still enabled.
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs before the view callbacks that read giftId and toUid.
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
