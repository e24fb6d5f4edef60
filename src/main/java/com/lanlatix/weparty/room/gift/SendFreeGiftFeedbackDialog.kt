/*
 * Shows a bottom dialog that offers to send one free gift to one user, and records the current
 * formatted date in GiftExportLocalService.showFreeGiftFeedback when created. The recipient's
 * avatar and a title are filled in, with the title's "[gift]" marker replaced by the gift icon.
 * Tapping the send text looks the gift up and asks the shared gift state to send one of it. The
 * outcome comes back through giftFilterState: success dismisses, failure shows a toast and may
 * first open the wallet dialog.
 */
package com.lanlatix.weparty.room.gift

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.fragment.app.viewModels
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DateUtils2
import activity.dp
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.datasource.local.GiftExportLocalService
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.room.R
import app.room.binding.DialogFreeGiftFeedbackBinding
import com.lanlatix.weparty.room.gift.viewmodel.GiftInfoViewModel
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as locateUnsynchronized
import app.util.resource.ResourceUtil
import app.span.UrlImageSpan.ImageSpanBuilder
import viewmodel.ToastHelper.showFailure

class SendFreeGiftFeedbackDialog : BottomDialogFragment(R.layout.dialog_free_gift_feedback) {

    companion object {
        const val TAG = "SendFreeGiftFeedbackDialog"

        private const val GIFT_SPAN_TAG = "[gift]"
    }

    private val binding by viewBinding(DialogFreeGiftFeedbackBinding::bind)

    /**
     * Filled from the arguments by the router injection in onCreate; a null or 0 toUid makes a
     * send tap just close the dialog.
     */
    var giftId: Long? = 0L

    var toUid: Long? = 0L

    /**
     * Resolved lazily from requireActivity(), so it must not be read before the fragment is
     * attached; the result is nullable and every use goes through a safe call.
     */
    private val profileViewModel by locateUnsynchronized { ProfileModule.observeDecorState(requireActivity()) }

    private val giftViewModel by locateUnsynchronized { GiftModule.observeGiftState(requireActivity()) }

    private val viewModel by viewModels<GiftInfoViewModel>()

    override val fgTag: String
        get() = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills giftId and toUid through SendFreeGiftFeedbackDialog_IBinder; this has to happen
        // before initViews and loadData read them.
        Router.instance.inject(this)
        GiftExportLocalService.showFreeGiftFeedback = DateUtils2.formatDate(System.currentTimeMillis())
    }

    override fun initViews() {
        super.initViews()
        // Shows the avatar already known for this uid at once; loadData overwrites it when the
        // profile request succeeds.
        binding.ivSend.setImageUrl(ProfileModule.getUserInfo(toUid ?: 0L)?.url)
        binding.sendText.setOnClickListener {
            handleSendGift()
        }
    }

    private fun handleSendGift() {
        val uid = toUid
        if (uid == null || uid == 0L) {
            dismiss()
            return
        }
        // The gift is looked up again rather than reused from the title; a null gift closes the
        // dialog without sending.
        viewModel.getGiftInfo(giftId).observe(viewLifecycleOwner) { gift ->
            if (gift == null) {
                dismiss()
                return@observe
            }
            // Sends quantity 1 to a single-recipient set; success or failure is reported later
            // through giftFilterState.
            giftViewModel?.sendGift(setOf(uid), gift, 1, FromScene.IN_ROOM.scene, null)
        }
    }

    override fun loadData() {
        super.loadData()
        profileViewModel?.getUserInfo(toUid ?: 0L)?.observe(viewLifecycleOwner) {
            // Any result other than Success passes a null URL.
            binding.ivSend.setImageUrl((it as? Result2.Success)?.data?.url)
        }
        viewModel.getGiftInfo(giftId).observe(viewLifecycleOwner) { gift ->
            if (gift == null) return@observe
            val text = ResourceUtil.getString(R.string.room_free_gift_feedback_send_title)
            val spannable = SpannableStringBuilder(text)
            // If the string were "Send [gift] now", index is 5 and the span covers 5 until 11, the
            // six marker characters; with no marker the title stays plain text.
            val index = text.indexOf(GIFT_SPAN_TAG)
            if (index >= 0) {
                val image = ImageSpanBuilder(gift.iconUrl)
                    .setSize(36.dp, 36.dp)
                    .build()
                // The exclusive flags keep text inserted at either edge out of the image span.
                spannable.setBuilderSpanSafe(
                    image,
                    index,
                    index + GIFT_SPAN_TAG.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.sendTitle.text = spannable
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        giftViewModel?.giftFilterState?.observe(viewLifecycleOwner) { said ->
            if (said.gift?.id != giftId) return@observe
            when(val result = said.res) {
                is Result2.Success -> dismiss()
                is Result2.Failure -> {
                    // The wallet dialog is opened in addition to the failure toast, and only while
                    // the fragment still has an activity.
                    if (result.error is CurrencyNotSufficientError) {
                        val fragmentActivity = activity
                        if (fragmentActivity != null) {
                            WalletModule.showWalletNotSufficientDialog(fragmentActivity, fragmentActivity.supportFragmentManager)
                        }
                    }
                    result.showFailure()
                }
                else -> {}
            }
        }
    }

}
