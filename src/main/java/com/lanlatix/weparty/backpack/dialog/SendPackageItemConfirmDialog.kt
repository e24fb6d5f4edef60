/*
 * Shows a dialog that asks the user to confirm giving one backpack item to another user, by either
 * a regular send or a custom-id send. Arguments land in the public fields in onCreate. loadData
 * then fills the recipient card from a passed UserInfo or by looking up the sid, and records
 * toUserId. Confirming needs both packageInfo and toUserId, picks the send path by whether
 * customId is null, and dismisses on success.
 */
package com.lanlatix.weparty.backpack.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import app.common.data.Result2
import app.util.resource.ResourceUtil
import backpack.binding.GiveToCustomIdBinding as DialogSendPackageItemConfirmBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.backpack.R
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.gift.data.GiftSendOnlySelfError
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import viewmodel.ToastHelper

class SendPackageItemConfirmDialog : BaseDialogFragment(R.layout.dialog_send_package_item_confirm) {

    override val fgTag: String = "SendPackageItemConfirmDialog"

    private val binding by viewBinding(DialogSendPackageItemConfirmBinding::bind)
    /**
     * Resolved lazily from the activity, and the safe calls in loadData allow it to be null.
     */
    private val profileViewModel by lazy { ProfileModule.observeDecorState(requireActivity()) }
    private val backpackViewModel by activityViewModels<BackpackViewModel> { BackpackViewModelFactory() }
    /**
     * Read once when the fragment is constructed, so it stays fixed for the dialog's life.
     */
    private val selfUid = ProfileModule.getCurrentUid()

    var toSid: String? = null
    var packageInfo: UserPackageInfo? = null
    private var toUserId: Long? = null
    var userInfo: UserInfo? = null
    var customId: String? = null

    override fun initViews() {
        super.initViews()
        binding.confirmButton.setOnClickListener {
            onConfirmClick()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()
        // A passed UserInfo wins over toSid and needs no lookup.
        var info = userInfo
        if (info != null) {
            toUserId = info.uid
            updateGiveToUserInfo(info)
            return
        }
        // Without either source, toUserId stays null, so confirm does nothing.
        val sid = toSid ?: return
        profileViewModel?.getUserInfoByAccount(sid)?.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                updateGiveToUserInfo(result.data)
                toUserId = result.data.uid
                // Enabled only after the lookup succeeds, and failed results leave the view as it
                // is.
                binding.confirmButton.isEnabled = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view is built, so injected fields are set by the time loadData reads
        // them.
        Router.inject(this)
    }

    private fun onConfirmClick() {
        val info = packageInfo ?: return
        val targetUserId = toUserId ?: return
        // A null customId means a normal send, and any non-null value, even an empty one, takes
        // the custom-id path.
        if (customId == null) {
            // Only gifts are blocked from going to oneself, and other item types may target
            // selfUid.
            if (info.type == PackageItemType.GIFT.type && targetUserId.toLong() == selfUid) {
                ToastHelper.showError(GiftSendOnlySelfError())
                return
            }
            // Sends quantity 1 to a one-element recipient list and closes only on success, so a
            // failure keeps the dialog open for another try.
            backpackViewModel.batchSendMyPackage(selfUid, info, 1, listOf(targetUserId.toLong())).observe(viewLifecycleOwner) { result ->
                if (result is Result2.Success) {
                    ToastHelper.showToastRes(R.string.backpack_send_success)
                    dismiss()
                } else {
                    ToastHelper.showFailure(result)
                }
            }
        } else {
            backpackViewModel.sendPackageCustomId(info, customId.orEmpty(), targetUserId.toLong()).observe(viewLifecycleOwner) { result ->
                if (result is Result2.Success) {
                    ToastHelper.showToastRes(R.string.backpack_send_id_success)
                    dismiss()
                } else {
                    ToastHelper.showFailure(result)
                }
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is a fixed 303dp converted to pixels, and the height is sized to the content.
        window.setLayout(DensityUtil.dp2px(303f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // Assigning window.attributes back is what makes the window apply the centred gravity and
        // the 0.7 dim behind it.
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.7f
        window.attributes = lp
    }

    private fun updateGiveToUserInfo(userInfo: UserInfo) {
        binding.avatar.setImageUrl(userInfo.url)
        binding.giveToName.setDisplayName(userInfo.uid, userInfo.name)
        // Here null and empty both count as no custom id, so the short id is shown instead of the
        // custom-id row.
        if (customId.isNullOrEmpty()) {
            binding.customIdLayout.visibility = View.GONE
            binding.giveToIdText.visibility = View.VISIBLE
            binding.giveToIdText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_short_id, userInfo.shortId)
            binding.giveToLayout.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_f5f7fa_radius_16_bg)
        } else {
            binding.customIdLayout.visibility = View.VISIBLE
            binding.customIdText.text = customId
            binding.giveToIdText.visibility = View.GONE
            binding.giveToLayout.setBackgroundResource(R.drawable.backpack_custom_id_user_bg)
        }
    }
}
