/*
 * A centered dialog that asks for a recipient ID and gives one backpack item, packageInfo, to that
 * user. On confirm it looks the account up through the profile view model, checks Friend-type
 * items against the couple uid list, then builds the confirm dialog through Router with the item,
 * user and typed ID, and dismisses itself. onCreate calls Router to inject arguments; if
 * packageInfo is still null, loadData and the confirm click do nothing. A proxy-backed TextWatcher
 * keeps the confirm button enabled only while the ID field has text.
 */
package com.lanlatix.weparty.backpack.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.backpack.R
import backpack.binding.GiveToGoodBinding as DialogSendPackageGoodBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import couple.CpService
import keyboard.KeyboardUtil
import app.profile.repo.UserInfoRepo
import viewmodel.ToastHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

class SendPackageGoodDialog : BaseDialogFragment(R.layout.dialog_send_package_good) {
    override val fgTag: String
        get() = "SendPackageGoodDialog"

    var packageInfo: UserPackageInfo? = null

    private val binding by viewBinding {
        DialogSendPackageGoodBinding.bind(it)
    }

    /**
     * Set when a lookup starts and cleared when its result arrives, so repeated taps can't start
     * overlapping lookups.
     */
    private var isRequestUserInfo: Boolean = false


    /**
     * Built on first use with requireActivity(), so it must first be read while the fragment is
     * attached.
     */
    private val profileViewModel: UserInfoRepo? by lazyUnsynchronized {
        ProfileModule.observeDecorState(requireActivity())
    }

    private val coupleViewModel: CpService? by lazyUnsynchronized {
        CoupleModule.observeProposal(this)
    }

    /**
     * Silently ignores an empty ID, a missing packageInfo or a lookup already in flight.
     */
    private fun onConfirmClick() {
        val otherId = binding.etOtherId.text.toString()
        if (otherId.isEmpty()) {
            return
        }

        val packageItem = packageInfo ?: return

        if (isRequestUserInfo) {
            return
        }
        isRequestUserInfo = true
        KeyboardUtil.hideKeyboard(binding.etOtherId)

        // Both observers are bound to viewLifecycleOwner, so results that arrive after the view is
        // destroyed are dropped.
        profileViewModel?.getUserInfoByAccount(otherId)?.observe(viewLifecycleOwner) { result ->
            isRequestUserInfo = false
            if (result is Result2.Success) {
                // A Friend-type item waits for the couple uid list: the confirm dialog below opens
                // only when it holds the recipient, else a toast shows and this dialog stays. Other
                // items, or no couple view model, go straight on.
                val cpUids = (if (packageItem.intimacyType == CoupleType.Friend.type) coupleViewModel?.getCoupleUids() else null)
                    ?: MutableLiveData(setOf(result.data.uid))
                // In the fallback case the LiveData holds just the recipient's uid, so the
                // contains check passes at once.
                cpUids.observe(viewLifecycleOwner) { cpList ->
                    if (!cpList.contains(result.data.uid)) {
                        //显示错误Toast
                        ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_input_no_intimacy_id)
                        return@observe
                    }
                    // The cast allows null; a null result means no confirm dialog is shown.
                    val fg = Router.instance
                        .createInstanceByPath("/send_package_item_confirm_dialog") as BaseDialogFragment?
                    fg?.arguments = Bundle().also {
                        it.putParcelable("extra_package_info", packageItem)
                        it.putParcelable("extra_give_to_user_info", result.data)
                        it.putString("extra_give_to_sid", otherId)
                    }
                    // The confirm dialog is shown and this one dismissed only while an activity is
                    // attached.
                    activity?.supportFragmentManager?.let { fm ->
                        fg?.show(fm)
                        dismiss()
                    }
                }
            } else if (result is Result2.Failure) {
                ToastHelper.showFailure(result)
            }
        }
    }

    /**
     * Any non-empty text enables the button; the ID is not validated here.
     */
    private fun updateConfirmBtnStatus() {
        binding.confirmButton.isEnabled = binding.etOtherId.text.toString().isNotEmpty()
    }

    override fun initViews() {
        super.initViews()

        // Only afterTextChanged does work, so the button state follows each edit.
        binding.etOtherId.addTextChangedListener(ProxyTextWatcher(this))

        binding.confirmButton.setOnClickListener {
            onConfirmClick()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()

        val packItem = packageInfo ?: return
        // fromType may return null; null and every type other than THEME take the plain image
        // branch.
        val type: StoreGoodType? = StoreGoodType.fromType(packItem.goodsType)
        if (type == StoreGoodType.THEME) {
            binding.giveToGoodImage.visibility = View.GONE
            binding.giveToGoodThemeImage.visibility = View.VISIBLE
            binding.giveToGoodThemeImage.setImageUrl(packItem.img)
        } else {
            binding.giveToGoodImage.visibility = View.VISIBLE
            binding.giveToGoodThemeImage.visibility = View.GONE
            binding.giveToGoodImage.setImageUrl(packItem.img)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Keyboard is raised after 200 ms rather than at once.
        KeyboardUtil.showKeyboardDelayed(binding.etOtherId, 200)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the keyboard when the view is destroyed, while the binding can still reach the
        // field.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                KeyboardUtil.hideKeyboard(binding.etOtherId)
            }
        })
    }

    /**
     * 303 dp wide, height wraps the content, window background transparent, centered, with 70%
     * dimming behind.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            DensityUtil.dpToPx(303f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp: WindowManager.LayoutParams = window.attributes
        lp.gravity = Gravity.CENTER
        lp.dimAmount = 0.7f
        window.attributes = lp
    }

    /**
     * Passes the two unused callbacks to a no-op proxy and handles afterTextChanged itself.
     */
    class ProxyTextWatcher(
        private val dialog: SendPackageGoodDialog
    ) : TextWatcher {
        // Turns the TextWatcher callbacks that are not needed into no-ops
        object TextWatcherProxyHandler : InvocationHandler {
            /**
             * The handler returns Unit for every method; for beforeTextChanged and onTextChanged
             * the void return discards it.
             */
            override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any {
                return Unit
            }
        }

        private val watcher: TextWatcher = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            TextWatcherProxyHandler
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            watcher.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            watcher.onTextChanged(s, start, before, count)
        }

        /**
         * Uses the dialog's current field text, not s, to decide whether the button is enabled.
         */
        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }
    }
}
