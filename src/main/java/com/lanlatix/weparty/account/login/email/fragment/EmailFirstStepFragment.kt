/*
 * Drives the first step of an email flow: the user enters an email address, requests a six-digit
 * code, then submits both for verification. newInstance stores a screen type in the arguments, and
 * initViews reads it to pick the request reason and the texts shown. onCodeClick asks
 * EmailViewModel to send a code, then shows a dialog and starts a countdown once that succeeds.
 * The next button verifies the address and code and passes the result to the host through the
 * callback. The host must call setEmailCodeCallback before results can arrive, and onDestroyView
 * clears it.
 */
package com.lanlatix.weparty.account.login.email.fragment

import android.os.Bundle
import android.text.InputType
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.account.R
import app.account.binding.AccountInputBinding2 as FragmentEmailBindingBinding
import com.lanlatix.weparty.account.login.component.AccountInputCallback
import com.lanlatix.weparty.account.login.data.EmailClickType
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.EmailReason
import com.lanlatix.weparty.account.login.data.EmailType
import com.lanlatix.weparty.account.login.email.dialog.EmailCodeDialog
import com.lanlatix.weparty.account.login.viewmodel.EmailViewModel
import com.lanlatix.weparty.commonui.BaseFragment
import app.common.data.Result2 as DataResource
import app.viewmodel.ViewModelFactory
import keyboard.KeyboardUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

/**
 * 绑定邮箱fragment
 */
class EmailFirstStepFragment : BaseFragment(R.layout.fragment_email_binding),
    AccountInputCallback {

    private val emailViewModel: EmailViewModel by viewModels { ViewModelFactory() }

    private val binding by viewBinding(FragmentEmailBindingBinding::bind)

    /**
     * Default only; initViews overwrites it from the arguments.
     */
    private var emailType: Int = EmailType.FRAGMENT_BIND_FIRST.type

    /**
     * Sent with both the code request and the verification, so both calls use the same reason.
     */
    private var reasonType: Int = EmailReason.BIND_EMAIL.reason

    private fun getBtnEnable(): Boolean {
        // The button is enabled only when the email passes its length and format checks and the
        // code passes its length check. The method also sets the button state, so each input
        // callback keeps the button in sync.
        val btnEnable = (binding.ailLayout.isAccountLengthValid() && binding.ailLayout.isValidEmail()
                && binding.ailCode.isAccountLengthValid() && binding.ailLayout.isValidEmail())
        binding.nextButton.isEnabled = btnEnable
        return btnEnable
    }

    //启动倒计时
    private fun startCountDownTimer() {
        lifecycleScope.launch(Dispatcher.mainDispatcher()) {
            // Shows 60, 59 … 0, which is 61 ticks one second apart. The loop breaks at 0 so there
            // is no final delay.
            for (i in 0..60) {
                val tick = 60 - i
                withContext(Dispatcher.mainDispatcher()) {
                    binding.ailCode.setCodeCountdown(tick)
                }
                if (tick == 0) break
                delay(1_000)
            }
        }
    }

    private fun verifyMailCode() {
        emailViewModel.getVerifyMail(
            binding.ailLayout.accountContent,
            binding.ailCode.accountContent,
            reasonType
        ).observe(viewLifecycleOwner) {
            if (it is DataResource.Success) {
                // The payload is nested one level inside the Success data. The callback fires only
                // when that inner value is non-null; otherwise nothing happens.
                val emailCode = it.data.data
                if (null != emailCode) {
                    callBack?.invoke(EmailClickType.CALLBACK_CONFIRM.type, emailCode)
                }
            } else if (it is DataResource.Failure) {
                ToastHelper.showToast(it.error.msg)
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // A missing argument gives 0, which takes the bind branch below.
        val type = arguments?.getInt("email_fragment_type") ?: 0
        emailType = type

        // Only FRAGMENT_BIND_SECOND switches to the reset-password reason and texts. Any other
        // value, including 0, uses the bind-email setup.
        if (emailType == EmailType.FRAGMENT_BIND_SECOND.type) {
            reasonType = EmailReason.RESET_PWD.reason
            //是忘记密码里的内容，那么换文字
            binding.topBar.setTitle(ResourceUtil.getString(R.string.account_login_forget))
            binding.tvInputTip2.text =
                ResourceUtil.getString(R.string.account_login_email_froget_account_point)
        } else {
            //邮箱绑定欲重置密码的第一个fragment
            reasonType = EmailReason.BIND_EMAIL.reason
            binding.topBar.setTitle(ResourceUtil.getString(R.string.account_email_bind_title))
            binding.tvInputTip1.text = ResourceUtil.getString(R.string.account_email_bind_title)
            binding.tvInputTip2.text =
                ResourceUtil.getString(R.string.account_login_email_input_hint)
        }
        binding.topBar.setBackDrawable(com.lanlatix.weparty.R.drawable.commonui_back_black_48_ic)
        binding.ailCode.apply {
            setHint(ResourceUtil.getString(R.string.account_email_verify_code_hint))
            setCodeEnable(true)
            // Verification codes are limited to six digits, which matches the numeric input type
            // set below.
            setInputLength(6)
            setInputListener(this@EmailFirstStepFragment)
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }
        binding.ailLayout.apply {
            setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            setAccountContentCallback {
                // The send-code control's text colour follows whether the current email is valid.
                this@EmailFirstStepFragment.binding.ailCode.setCodeTextColor(isValidEmail())
                getBtnEnable()
            }
        }
        binding.ailCode.setAccountContentCallback {
            getBtnEnable()
        }

        binding.topBar.binding.backButton.setOnClickListener {
            // The host receives CALLBACK_CLICK with no result and decides how to go back.
            callBack?.invoke(EmailClickType.CALLBACK_CLICK.type, null)
        }

        binding.nextButton.setOnClickListener {
            KeyboardUtil.hideKeyboard(binding.root)
            // The check runs again on click, which both guards the request and refreshes the
            // button state.
            if (getBtnEnable()) {
                verifyMailCode()
            }
        }

    }

    override fun onCodeClick() {
        KeyboardUtil.hideKeyboard(binding.root)
        // The trimmed address is used for both the request and the dialog text.
        val account = binding.ailLayout.accountContent.trim()
        emailViewModel.getEmailCode(account,reasonType)
            .observe(viewLifecycleOwner) {
                if (it is DataResource.Success) {
                    EmailCodeDialog.showSendCodeDialog(
                        account,
                        ResourceUtil.getString(com.lanlatix.weparty.R.string.app_name),
                        childFragmentManager
                    )
                    // The countdown starts only after a successful send; a failure shows the error
                    // message instead.
                    startCountDownTimer()
                } else if (it is DataResource.Failure) {
                    ToastHelper.showToast(it.error.msg)
                }
            }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the callback here stops results from reaching the host after the view is gone.
        // If the view is recreated, the host must set the callback again.
        callBack = null
    }

    private var callBack: ((Int, EmailCodeResult?) -> Unit)? = null

    fun setEmailCodeCallback(callback: (Int, EmailCodeResult?) -> Unit) {
        callBack = callback
    }

    companion object {

        fun newInstance(type: Int): EmailFirstStepFragment {
            val args = Bundle()
            // The key must match the one read in initViews, or the type falls back to 0.
            args.putInt("email_fragment_type", type)
            val fragment = EmailFirstStepFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
