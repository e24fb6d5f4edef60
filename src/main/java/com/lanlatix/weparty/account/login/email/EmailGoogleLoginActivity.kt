/*
 * Runs the Google-flavoured email login screen, with an email field and a six-digit numeric code
 * field whose changes keep the confirm button enabled only while both are valid. Google accounts
 * come from the view model's emailAccounts; the first one is filled in, and the rest can be picked
 * from a popup opened by the field's clear or expand actions. Requesting a code shows a sent-code
 * dialog and starts a 60-second countdown. Confirm taps are throttled and hand email, code and the
 * current validity to loginWithEmail from the base activity.
 */
package com.lanlatix.weparty.account.login.email

import android.text.InputType
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.component.AccountInputCallback
import com.lanlatix.weparty.account.login.data.EmailReason
import com.lanlatix.weparty.account.login.data.EmailType
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.email.dialog.EmailAccountPopup
import com.lanlatix.weparty.account.login.email.dialog.EmailCodeDialog
import app.account.binding.EmailGoogleLoginBinding
import app.common.data.Result2
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import keyboard.KeyboardUtil
import statusbar.StatusBarUtil
import activity.setGone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode

/**
 * Passes ThirdType.GOOGLE to the base activity, and is registered as the input listener on both
 * fields, so their clear, code and expand events arrive in the overrides below.
 */
class EmailGoogleLoginActivity : EmailBaseLoginActivity(ThirdType.GOOGLE), AccountInputCallback {

    /**
     * Stays null until the emailAccounts observer first fires; while it is null or empty,
     * showAccountPop fetches the accounts again instead of opening the popup.
     */
    private var accountList: List<String>? = null

    /**
     * Unsynchronized lazy, because the binding is only touched from UI callbacks; the first access
     * in initViews inflates it before setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        EmailGoogleLoginBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        binding.tvInputPrompt.text = ResourceUtil.getString(
            R.string.account_login_email_code_prompt,
            ResourceUtil.getString(com.lanlatix.weparty.R.string.app_name)
        )

        binding.evEmailInput.apply {
            setCodeEnable(false)
            setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            setHint(ResourceUtil.getString(R.string.account_login_email_account_google_hint))
            setInputListener(this@EmailGoogleLoginActivity)
        }
        binding.emailCode.apply {
            setHint(ResourceUtil.getString(R.string.account_email_verify_code_hint))
            setCodeEnable(true)
            setInputLength(6)
            setInputListener(this@EmailGoogleLoginActivity)
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }
        binding.layoutLoginWay.ivAppleLogin.setGone()
        lifecycleScope.launch {
            // throttleFirst(1500) drops taps that come within 1500 ms of an accepted tap, so a
            // double tap cannot start two logins; the collection is tied to lifecycleScope.
            binding.confirmButton.clicks().throttleFirst(1500).collect {
                KeyboardUtil.hideKeyboard(binding.root)
                val email = binding.evEmailInput.accountContent
                val code = binding.emailCode.accountContent
                // updateSubmitState is evaluated again at tap time, which refreshes the button and
                // passes the current validity as loginWithEmail's third argument.
                loginWithEmail(email, code, updateSubmitState())
            }
        }
        binding.evEmailInput.setAccountContentCallback {
            // The code field's text colour tracks whether the email is valid before the submit
            // state is recomputed.
            binding.emailCode.setCodeTextColor(binding.evEmailInput.isValidEmail())
            updateSubmitState()
        }

        binding.emailCode.setAccountContentCallback {
            updateSubmitState()
        }
        binding.layoutLoginWay.apply {
            ivGoogleLogin.setOnClickListener {
                navigateToBindSecond()
            }
        }
    }

    private fun navigateToBindSecond() {
        Router.createRequest(this@EmailGoogleLoginActivity, "/account/email/login")
            .putExtra("email_fragment_type", EmailType.FRAGMENT_BIND_SECOND.type)
            .start()
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        emailViewModel.emailAccounts.observe(this) { googleAccounts ->
            accountList = googleAccounts
            // With at least one account, the first is prefilled and the field is switched to
            // Google-account mode with its dropdown shown closed; otherwise that mode is turned
            // off.
            if (!googleAccounts.isNullOrEmpty()){
                fillEmail(googleAccounts[0])
                binding.evEmailInput.setEmailGoogleAccount(true)
                binding.evEmailInput.setGoogleAccountOpen(false)
            } else {
                binding.evEmailInput.setEmailGoogleAccount(false)
            }
        }
    }

    /**
     * The base class's passwordInput is served by the email field's etAccount editor.
     */
    override val passwordInput: AppCompatEditText get() = binding.evEmailInput.binding.etAccount

    override fun initObservers() {
        super.initObservers()
        // Requests the account list once observers exist, so the result reaches the emailAccounts
        // observer set up in observeViewModel.
        emailViewModel.getEmailGoogleAccount()
    }

    fun showAccountPop(expanded: Boolean){
        // With no accounts yet, this only triggers a reload and returns, so the expanded state is
        // not applied.
        if (accountList.isNullOrEmpty()){
            emailViewModel.getEmailGoogleAccount()
            return
        }
        binding.evEmailInput.apply {
            setGoogleAccountOpen(expanded)
            accountList?.let { list ->
                EmailAccountPopup(
                    this@EmailGoogleLoginActivity,
                    accountContent,
                    list,
                    { email ->
                        fillEmail(email)
                    }
                ) {
                    // Dismissing the popup returns the field's open indicator to closed.
                    setGoogleAccountOpen(false)
                }.show(this)
            }
        }
    }

    private fun fillEmail(email: String) {
        binding.evEmailInput.binding.etAccount.setText(email)
    }

    fun updateSubmitState(): Boolean {
        // All three checks must hold. A well-formed email with a code of invalid length still
        // leaves the button disabled.
        val enable = binding.evEmailInput.isAccountLengthValid()
                && binding.evEmailInput.isValidEmail()
                && binding.emailCode.isAccountLengthValid()
        binding.confirmButton.isEnabled = enable
        return enable
    }

    override fun onClearClick() {
        super.onClearClick()
        // Clearing the email field reopens the account picker.
        showAccountPop(true)
    }

    override fun onCodeClick() {
        super.onCodeClick()
        KeyboardUtil.hideKeyboard(binding.root)
        val email = binding.evEmailInput.accountContent
        // The code is requested for the current email text with the Google-login reason. Success
        // shows the sent-code dialog and starts the countdown, and failure toasts the error
        // message.
        emailViewModel.getEmailCode(email, EmailReason.GOOGLE_LOGIN.reason).let { codeResult ->
            codeResult.observe(this) { result ->
                when (result) {
                    is Result2.Success -> {
                        EmailCodeDialog.showSendCodeDialog(
                            email,
                            ResourceUtil.getString(com.lanlatix.weparty.R.string.app_name),
                            supportFragmentManager
                        )
                        startCountDownTimer()
                    }
                    is Result2.Failure -> ToastHelper.showToast(result.error.msg)
                }
            }
        }
    }

    override fun onEmailAccountExpand(expanded: Boolean) {
        super.onEmailAccountExpand(expanded)
        showAccountPop(expanded)
    }

    // Counts down 60 seconds, updating the code countdown on the main dispatcher each second.
    private fun startCountDownTimer() {
        // The loop runs on the IO dispatcher and switches to the main dispatcher only to update
        // the view.
        lifecycleScope.launch(Dispatcher.ioDispatcher()) {
            for (num in 0..60) {
                // num 0..60 gives cd 60, 59, … 0, which is 61 updates separated by 60 one-second
                // delays.
                val cd = 60 - num
                withContext(Dispatcher.mainDispatcher()) {
                    binding.emailCode.setCodeCountdown(cd)
                }
                // The loop returns at zero before delaying, so the last update is shown at about
                // 60 s.
                if (cd == 0) {
                    return@launch
                }
                delay(1000)
            }
        }
    }
}
