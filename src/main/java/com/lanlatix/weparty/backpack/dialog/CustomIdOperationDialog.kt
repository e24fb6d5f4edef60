/*
 * A dialog that either applies a custom ID from a backpack package item or sends that item to
 * another user along with a custom ID. The opType value picks the mode. initViews shows the
 * matching input fields, and the three text watchers keep the confirm button's enabled state
 * current. onConfirmClick then checks the input and calls BackpackViewModel or the profile account
 * lookup. In send mode, a preset giveToUserInfo sends at once. Otherwise the recipient is looked
 * up from the typed account and the flow moves to a confirm dialog opened through Router. The
 * caller sets opType, packageInfo and the other public fields, and initViews reads them when it
 * builds the views.
 */
package com.lanlatix.weparty.backpack.dialog

import activity.setGone
import activity.setVisible
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.common.data.Result2
import app.util.resource.ResourceUtil
import backpack.binding.GiveToUserBinding
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.ext.noOpDelegate
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel
import com.lanlatix.weparty.backpack.viewmodel.BackpackViewModelFactory
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.backpack.PackageItemOpType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import keyboard.KeyboardUtil
import viewmodel.ToastHelper

class CustomIdOperationDialog : BaseDialogFragment(
    com.lanlatix.weparty.backpack.R.layout.dialog_custom_id_operation
) {
    /**
     * Blocks a second account lookup while one is pending; the lookup observer clears it when a
     * result arrives.
     */
    private var isRequestUserInfo = false

    var packageInfo: UserPackageInfo? = null

    var opType: Int? = null

    var giveToUserInfo: UserInfo? = null

    /**
     * Passed as the send count, and a null here becomes 0 at the call site.
     */
    var giveToCount: Int? = 0

    var roomId: Long? = null

    private val binding: GiveToUserBinding by viewBinding(GiveToUserBinding::bind)
    /**
     * In send mode this decides between sending straight to a known recipient and first looking
     * one up by the typed account.
     */
    private val showGiveToUser: Boolean get() = giveToUserInfo != null
    private val backpackViewModel by activityViewModels<BackpackViewModel>() { BackpackViewModelFactory() }
    /**
     * Used with safe calls, so a null value makes the account lookup do nothing.
     */
    private val profileViewModel by lazy { ProfileModule.observeDecorState(requireActivity()) }

    override val fgTag: String = "CustomIdOperationDialog"

    /**
     * Returns without any feedback if opType is missing, does not map to a PackageItemOpType, or
     * packageInfo is null.
     */
    private fun onConfirmClick() {
        val opType = opType ?: return
        val type = PackageItemOpType.fromValue(opType) ?: return
        val userPackageInfo = packageInfo ?: return
        when (type) {
            PackageItemOpType.Use -> {
                KeyboardUtil.hideKeyboard(binding.etCustomId)
                val customId = binding.etCustomId.text.toString()
                // Only a leading zero is rejected: "0123" shows the tip, while "1230" goes
                // through.
                if (customId.startsWith("0")) {
                    ToastHelper.showToastRes(com.lanlatix.weparty.R.string.store_id_start_with_0_tip)
                    return
                }
                // The observer shows the result and dismisses on any result, so a failure also
                // closes the dialog.
                backpackViewModel.usePackageCustomId(userPackageInfo, customId).observe(
                    viewLifecycleOwner
                ) {
                    ToastHelper.showResult(it)
                    dismiss()
                }
            }
            PackageItemOpType.Send -> {
                // In send mode etGiveId holds the custom ID. Later it goes through toLongOrNull,
                // so empty or non-numeric text such as "abc" is sent as null.
                val customId = binding.etGiveId.text.toString()
                if (customId.startsWith("0")) {
                    ToastHelper.showToastRes(com.lanlatix.weparty.R.string.store_id_start_with_0_tip)
                    return
                }
                if (showGiveToUser) {
                    // Rechecked here because the mutable property cannot be smart-cast after
                    // showGiveToUser.
                    val giveToUser = giveToUserInfo ?: return
                    backpackViewModel.batchSendMyPackage(
                        ProfileModule.getCurrentUid(),
                        userPackageInfo,
                        giveToCount ?: 0,
                        listOf(giveToUser.uid),
                        customId.toLongOrNull(),
                        roomId
                    ).observe(viewLifecycleOwner) {
                        ToastHelper.showResult(it)
                        dismiss()
                    }
                } else {
                    // etOtherId holds the recipient's account, and an empty account does nothing.
                    val sid = binding.etOtherId.text.toString()
                    if (sid.isEmpty()) return
                    if (isRequestUserInfo) return
                    isRequestUserInfo = true
                    KeyboardUtil.hideKeyboard(binding.etGiveId)
                    profileViewModel?.getUserInfoByAccount(sid)?.observe(viewLifecycleOwner) {
                        isRequestUserInfo = false
                        when(it) {
                            is Result2.Success -> {
                                // Opens the confirm dialog found under this path and gives it the
                                // package, the typed account, the looked-up user and the custom ID
                                // under these argument keys.
                                val fragment = (Router.instance.createInstanceByPath("/send_package_item_confirm_dialog") as BaseDialogFragment?)
                                    ?.apply {
                                        arguments = Bundle().apply {
                                            putParcelable("extra_package_info", userPackageInfo)
                                            putString("extra_give_to_sid", sid)
                                            putParcelable("extra_give_to_user_info", it.data)
                                            putString("extra_custom_id", customId)
                                        }
                                    }
                                // If the fragment has no activity, the lambda returns here, and
                                // this dialog stays open.
                                val fragmentManager = activity?.supportFragmentManager ?: return@observe
                                fragment?.show(fragmentManager)
                                dismiss()
                            }
                            is Result2.Failure -> ToastHelper.showFailure(it)
                            else -> {}
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Focuses the field the user fills first: etCustomId to use, etGiveId when the recipient is
     * known, otherwise etOtherId. It runs from onResume, so it happens on every resume.
     */
    private fun showKeyboard() {
        val opType = opType ?: return
        val type = PackageItemOpType.fromValue(opType) ?: return
        when (type) {
            PackageItemOpType.Use -> KeyboardUtil.showKeyboard(binding.etCustomId, 200)
            PackageItemOpType.Send -> KeyboardUtil.showKeyboard(if (showGiveToUser) binding.etGiveId else binding.etOtherId, 200)
            else -> {}
        }
    }

    /**
     * Called by all three watchers. It returns early while the view binding is not valid, so text
     * events outside the view's lifetime never touch binding.
     */
    fun updateConfirmBtnStatus() {
        if (!isViewBindingValid) return
        val opType = opType ?: return
        val type = PackageItemOpType.fromValue(opType) ?: return
        when (type) {
            PackageItemOpType.Use -> binding.tvConfirm.isEnabled = binding.etCustomId.text.toString().isNotEmpty()
            PackageItemOpType.Send -> {
                // && binds tighter than ||, so the button is enabled for an unknown recipient with
                // both account and ID filled, or a known recipient with the ID filled. Example:
                // known recipient, ID "123", empty account gives enabled.
                binding.tvConfirm.isEnabled = !showGiveToUser && binding.etOtherId.text.toString().isNotEmpty()
                        && binding.etGiveId.text.toString().isNotEmpty() || (showGiveToUser && binding.etGiveId.text.toString().isNotEmpty())
            }
            else -> {}
        }
    }

    /**
     * The parameter hides the property of the same name, and a null argument leaves the views
     * unchanged.
     */
    private fun updateGiveToUserInfo(giveToUserInfo: UserInfo?) {
        giveToUserInfo ?: return
        binding.giveToAvatar.setImageUrl(giveToUserInfo.url)
        binding.tvGiveToName.text = giveToUserInfo.name
        binding.tvGiveToId.text = ResourceUtil.getString(
            com.lanlatix.weparty.R.string.common_short_id,
            giveToUserInfo.shortId
        )
    }

    /**
     * If opType is missing or unknown this returns before any listeners are attached, so neither
     * Cancel nor Confirm responds.
     */
    override fun initViews() {
        super.initViews()
        val opType = opType ?: return
        val type = PackageItemOpType.fromValue(opType) ?: return
        when (type) {
            PackageItemOpType.Use -> {
                binding.etCustomId.isVisible = true
                binding.etGiveId.isVisible = false
                binding.etOtherId.isVisible = false
                binding.clGiveToUser.setGone()
            }
            PackageItemOpType.Send -> {
                binding.etCustomId.isVisible = false
                binding.etGiveId.isVisible = true
                if (showGiveToUser) {
                    binding.clGiveToUser.setVisible()
                    updateGiveToUserInfo(giveToUserInfo)
                    binding.etOtherId.setGone()
                } else {
                    binding.clGiveToUser.setGone()
                    binding.etOtherId.setVisible()
                }
            }
            else -> {}
        }
        // All three watchers are attached in every mode; fields hidden in the current mode never
        // change, so their watchers stay idle.
        binding.etCustomId.addTextChangedListener(UseIdWatcher(this))
        binding.etGiveId.addTextChangedListener(CustomIdWatcher(this))
        binding.etOtherId.addTextChangedListener(OtherIdWatcher(this))
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener { onConfirmClick() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onResume() {
        super.onResume()
        showKeyboard()
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard when the view is destroyed, using etOtherId as the view for the call.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                KeyboardUtil.hideKeyboard(binding.etOtherId)
            }
        })
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The dialog width is fixed at 303dp and the height follows the content. The transparent
        // background lets the layout's own background show.
        val width = DensityUtil.dpToPx(303f)
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f // 设置dialog外的背景昏暗度
        }
    }

    // Only afterTextChanged matters; the other TextWatcher callbacks do nothing.
    class CustomIdWatcher(private val dialog: CustomIdOperationDialog) : TextWatcher by noOpDelegate() {
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }

    /**
     * Same as CustomIdWatcher, but attached to the recipient account field.
     */
    class OtherIdWatcher(private val dialog: CustomIdOperationDialog) : TextWatcher by noOpDelegate() {
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }

    /**
     * Same as CustomIdWatcher, but attached to the use-mode custom ID field.
     */
    class UseIdWatcher(private val dialog: CustomIdOperationDialog) : TextWatcher by noOpDelegate() {
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }
}
