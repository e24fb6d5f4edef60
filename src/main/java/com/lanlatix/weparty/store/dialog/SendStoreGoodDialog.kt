/*
 * A centered dialog where the user types another user's account id to gift a store good. Confirm
 * looks the account up through the profile view model, checks the couple uid list for Friend-type
 * goods, then opens a routed confirm dialog carrying the good, the found user and the typed id,
 * and dismisses itself. isRequestUserInfo blocks repeat taps while a lookup is pending. The
 * confirm button's enabled state follows the input text through TextWatcherProxy. goodInfo must be
 * set before loadData or confirm runs, or both do nothing.
 */
package com.lanlatix.weparty.store.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.store.binding.GiveToGoodBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.R
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import keyboard.KeyboardUtil
import viewmodel.ToastHelper

class SendStoreGoodDialog : BaseDialogFragment(R.layout.dialog_send_store_good) {

    override val fgTag: String
        get() = "SendStoreGoodDialog"

    private val binding: GiveToGoodBinding by viewBinding(GiveToGoodBinding::bind)

    /**
     * While null, loadData leaves both icons as laid out and onConfirmClick returns without a
     * lookup.
     */
    var goodInfo: StoreGoodsInfo? = null

    private val profileViewModel by lazyUnsynchronized { ProfileModule.getProfileViewModel(requireActivity()) }
    private val coupleViewModel by lazyUnsynchronized { CoupleModule.observeProposal(this) }

    /**
     * Set just before the account lookup and cleared on the lookup's first emission.
     */
    private var isRequestUserInfo = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the keyboard is hidden when the dialog's view is
        // destroyed and does not linger after dismissal.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                KeyboardUtil.hideKeyboard(binding.otherIdText)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard comes back whenever the dialog returns to the
        // foreground.
        KeyboardUtil.showKeyboard(binding.otherIdText, 200)
    }

    override fun initViews() {
        super.initViews()
        binding.otherIdText.addTextChangedListener(TextWatcherProxy(this))
        binding.confirmButton.setOnClickListener {
            onConfirmClick()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    private fun onConfirmClick() {
        val toId = binding.otherIdText.text.toString()
        // Each guard returns silently: no good to send, an empty id, or a lookup still in flight.
        val info = goodInfo ?: return
        if (toId.isEmpty()) return
        if (isRequestUserInfo) return
        isRequestUserInfo = true
        KeyboardUtil.hideKeyboard(binding.otherIdText)
        // Observed with viewLifecycleOwner, so the result is dropped once the dialog's view is
        // gone.
        profileViewModel?.getUserInfoByAccount(toId)?.observe(viewLifecycleOwner) {
            isRequestUserInfo = false
            when (it) {
                is Result2.Success -> {
                    // For Friend-type goods, the recipient's uid is checked against the couple uid
                    // list: the confirm dialog opens only when it is there, else a toast is shown.
                    // Other goods, or no couple view model, go straight on.
                    val couples = (if (info.intimacyType == CoupleType.Friend.type) coupleViewModel?.getCoupleUids() else null)
                        ?: MutableLiveData(setOf(it.data.uid))
                    couples.observe(viewLifecycleOwner) { coupleUids ->
                        if (!coupleUids.contains(it.data.uid)) {
                            ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_input_no_intimacy_id)
                            return@observe
                        }
                        // The good's key matches the one SendStoreGoodDialog_IBinder reads, so the
                        // confirm dialog can receive it the same way.
                        val confirmDialog = (Router.create("/send_store_item_confirm_dialog") as BaseDialogFragment?)?.apply {
                            arguments = Bundle().apply {
                                putParcelable("extra_store_good_info", info)
                                putParcelable("extra_give_to_user_info", it.data)
                                putString("extra_give_to_sid", toId)
                            }
                        }
                        // This dialog is dismissed only after the confirm dialog has been handed
                        // the activity's fragment manager; with no activity it stays open.
                        activity?.supportFragmentManager?.let { manager ->
                            confirmDialog?.show(manager)
                            dismiss()
                        }
                    }
                }

                is Result2.Failure -> {
                    // A failed lookup clears the in-flight flag above, so the user can tap confirm
                    // again.
                    ToastHelper.showFailure(it)
                }

                else -> Unit
            }
        }
    }

    override fun loadData() {
        super.loadData()
        val info = goodInfo ?: return
        // A theme good is shown in giveThemeIcon and any other type in giveIcon; exactly one of
        // the two is visible.
        if (StoreGoodType.fromType(info.goodsType) == StoreGoodType.THEME) {
            binding.giveIcon.visibility = View.GONE
            binding.giveThemeIcon.visibility = View.VISIBLE
            binding.giveThemeIcon.setImageUrl(info.previewUrl)
        } else {
            binding.giveIcon.visibility = View.VISIBLE
            binding.giveThemeIcon.visibility = View.GONE
            binding.giveIcon.setImageUrl(info.previewUrl)
        }
    }

    internal fun updateConfirmBtnStatus() {
        val inputText = binding.otherIdText.text.toString()
        // An empty input disables confirm, matching the empty-id guard in onConfirmClick.
        binding.confirmButton.isEnabled = inputText.isNotEmpty()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Width is fixed at 303dp converted to pixels; height wraps the content.
        window.setLayout(DensityUtil.dp2px(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        // The transparent window background leaves the layout's own shape visible, while 0.7 dims
        // the screen behind the dialog.
        lp.dimAmount = 0.7f
        window.attributes = lp
    }

    // Only afterTextChanged is handled; the other callbacks go to a no-op proxy.
    class TextWatcherProxy(private val dialog: SendStoreGoodDialog) : TextWatcher {

        /**
         * A dynamic proxy over TextWatcher whose every call goes to the shared no-op handler.
         */
        private val proxy = Proxy.newProxyInstance(
            TextWatcher::class.java.classLoader,
            arrayOf(TextWatcher::class.java),
            NoOpInvocationHandler.NO_OP_HANDLER
        ) as TextWatcher

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            proxy.beforeTextChanged(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            proxy.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            dialog.updateConfirmBtnStatus()
        }

        companion object {
            internal class NoOpInvocationHandler : InvocationHandler {
                /**
                 * Returns Unit for every method, which suits TextWatcher since all its callbacks
                 * return void.
                 */
                override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) = Unit

                companion object {
                    /**
                     * One stateless instance, shared by every proxy.
                     */
                    val NO_OP_HANDLER = NoOpInvocationHandler()
                }
            }
        }
    }

}
