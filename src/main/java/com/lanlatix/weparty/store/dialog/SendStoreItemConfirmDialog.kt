/*
 * Confirmation dialog for giving a store goods item to another user. It shows the recipient's
 * avatar, name and short id, and on confirm asks StoreViewModel to gift the item. Arguments are
 * injected in onCreate. loadData then resolves the recipient, either from userInfo directly or by
 * looking up toSid through the profile view model. Only that step sets toUserId, which
 * onConfirmClick needs before it sends anything.
 */
package com.lanlatix.weparty.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import app.store.binding.GiveToDialogBinding
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.util.resource.ResourceUtil
import app.common.data.Result2
import viewmodel.ToastHelper

class SendStoreItemConfirmDialog : BaseDialogFragment(R.layout.dialog_send_store_item_confirm) {

    var toSid: String? = null
    var goodInfo: StoreGoodsInfo? = null
    var userInfo: UserInfo? = null

    /**
     * Recipient uid read by onConfirmClick; it stays null until loadData resolves a user, and
     * until then confirm does nothing.
     */
    private var toUserId: Long? = null

    override val fgTag: String = "SendStoreItemConfirmDialog"

    private val binding by ViewBindings.viewBinding(this, GiveToDialogBinding::bind)

    private val profileViewModel by lazy {
        ProfileModule.observeDecorState(requireActivity())
    }
    /**
     * Scoped to the host activity, so the dialog shares one StoreViewModel instance with other
     * fragments of that activity.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> {
        StoreViewModelFactory()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fixed 303dp width, while the height follows the content.
        window.setLayout(DensityUtil.dp2px(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attr = window.attributes
        attr.gravity = Gravity.CENTER
        attr.dimAmount = 0.7f
        window.setAttributes(attr)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills toSid, goodInfo and userInfo from the fragment arguments
        Router.inject(this)
    }

    private fun onConfirmClick() {
        val goodInfo = goodInfo ?: return
        val toUserId = toUserId ?: return
        val liveData = storeViewModel.giftGood(goodInfo.id, toUserId)
        // Observed with the view lifecycle so the callback stops once the dialog's view is
        // destroyed. Any emitted result, even one that is neither Success nor Failure, dismisses
        // the dialog.
        liveData.observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                ToastHelper.showToastRes(R.string.store_send_success)
            } else if (it is Result2.Failure) {
                ToastHelper.showFailure(it)
            }
            dismiss()
        }
    }

    private fun updateGiveToUserInfo(info: UserInfo) {
        binding.avatar.setImageUrl(info.url)
        binding.giveToName.setDisplayName(info.uid, info.name)
        binding.giveToId.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_short_id, info.goodIdOrSid)
        binding.giveToIdLayout.setBackgroundResource(
            com.lanlatix.weparty.R.drawable.common_f5f7fa_radius_16_bg)
    }

    override fun initViews() {
        super.initViews()
        binding.confirmButton.setOnClickListener { onConfirmClick() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    override fun loadData() {
        super.loadData()
        // userInfo wins over toSid. If neither is set, no recipient is ever known and the confirm
        // button stays inert.
        if (userInfo != null) {
            toUserId = userInfo?.uid
            updateGiveToUserInfo(userInfo!!)
        } else if (toSid != null) {
            profileViewModel?.getUserInfoByAccount(toSid!!)?.observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    updateGiveToUserInfo(it.data)
                    toUserId = it.data.uid
                    // Enabled only after a successful lookup; a failed lookup shows nothing and
                    // leaves the button as it was.
                    binding.confirmButton.isEnabled = true
                }
            }
        }
    }
}
