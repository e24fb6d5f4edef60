/*
 * Drives the screen where the user enters a phone verification code. It shows the formatted phone
 * number, requests an SMS code, locks the send button during the countdown and submits the code
 * once the pin field is full. For registration the code is requested automatically; for other
 * reasons the request waits for the button. Router injection in beforeCreate fills countryCode,
 * phone and verifyCodeReason. Each request and submit checks these first and only logs and returns
 * if one is missing. The register result either opens the set-password screen with the same phone
 * data or shows a failure toast.
 */
package com.lanlatix.weparty.account.login.verifycode

import android.os.SystemClock
import androidx.activity.viewModels
import app.account.binding.VerifyCodeActivityBinding
import app.common.data.LazyUtils
import app.common.data.Result2
import app.log.Logger3
import keyboard.KeyboardUtil
import statusbar.StatusBarUtil
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneUtils
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.component.AccountLoginHeaderComponent
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.commonui.widget.pinedittext.PinField
import app.viewmodel.ViewModelFactory
import viewmodel.ToastHelper

class VerifyCodeActivity : BaseLoginActivity() {

    // 国家码
    var countryCode: String? = null

    // 手机号
    var phone: String? = null

    // 获取验证码的原因
    var verifyCodeReason: GetVerifyCodeReason? = null

    // 验证码
    private var verifyCode: String? = null

    /**
     * Elapsed-realtime value taken in beforeCreate; submitLogin subtracts it to get how long the
     * user stayed on the screen.
     */
    private var startTime = 0L
    /**
     * Set only when a code request passes validation. If submit happens before any request,
     * loadingTime becomes the raw elapsedRealtime value.
     */
    private var requestTime = 0L

    /**
     * Created on first access, which is setContentView in onPreCreate.
     */
    private val binding: VerifyCodeActivityBinding by lazy(LazyThreadSafetyMode.NONE) { VerifyCodeActivityBinding.inflate(layoutInflater) }
    private val loginViewModel: LoginViewModel by viewModels { ViewModelFactory() }

    // 倒计时
    private val countDownTimer: ActivityCountDownTimer by LazyUtils.lazyUnsynchronized {
        ActivityCountDownTimer(this)
    }

    /**
     * Read once while the activity object is constructed, before beforeCreate runs.
     */
    private val source = loginSource

    override fun initPresenter() {
        AccountLoginHeaderComponent(this, binding.loginTitle).register()
    }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.verifyCodeEdit.requestFocus()
        // Every partial input is stored, so verifyCode always mirrors the field; a login is
        // submitted only when the field is complete.
        binding.verifyCodeEdit.setOnInputListener(object : PinField.OnInputListener {
            override fun onInput(isComplete: Boolean, enteredText: String) {
                verifyCode = enteredText
                if (isComplete) {
                    submitLogin()
                }
            }
        })
        binding.sendButton.setOnClickListener {
            requestVerifyCode()
        }
        showPhoneNumber()
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Injection must run before anything reads countryCode, phone or verifyCodeReason.
        Router.inject(this)
        startTime = SystemClock.elapsedRealtime()
    }

    override fun initListeners() {
        // A code delivered through the view model, for example one read from SMS, is written into
        // the pin field.
        loginViewModel.verifyCodeLiveData.observe(this) {
            binding.verifyCodeEdit.setText(it)
        }
        loginViewModel.registerLiveData.observe(this) {
            // Closes the dialog that submitLogin opened, whatever the outcome.
            dismissLoadingDialog()
            if (it is Result2.Success) {
                navigateToSetPassword(it.data)
            } else if (it is Result2.Failure) {
                ToastHelper.showFailure(it)
            }
        }
    }

    override fun initObservers() {
        // REGISTER asks for a code as soon as the screen opens. Any other reason, including null,
        // leaves the button enabled with the send label.
        if (verifyCodeReason == GetVerifyCodeReason.REGISTER) {
            requestVerifyCode()
        } else {
            binding.sendButton.isEnabled = true
            binding.sendButton.text = ResourceUtil.getString(R.string.account_send)
        }
    }

    /**
     * Called by the timer's onFinish. It restores the button that requestVerifyCode disabled.
     */
    fun enableResend() {
        binding.sendButton.isEnabled = true
        binding.sendButton.text = ResourceUtil.getString(R.string.account_resend)
    }

    fun updateCountDown(millisUntilFinished: Long) {
        // Integer division drops the fraction, so 45300 ms shows as 45 seconds.
        binding.sendButton.text = ResourceUtil.getString(R.string.account_resend_left_time, millisUntilFinished / 1000)
    }

    /**
     * Forwards the country code, phone, login result and stat source so the next screen keeps the
     * same context.
     */
    fun navigateToSetPassword(result: LoginResult) {
        Router.createRequest(this, "/account/phone/set_password")
            .putString("key_country_code", countryCode)
            .putString("key_phone", phone)
            .putParcelable("key_login_result", result)
            .putSerializable("key_stat_source", source)
            .start()
    }

    /**
     * Each missing piece is logged and leaves the phone text as the layout set it.
     */
    private fun showPhoneNumber() {
        if (this.phone.isNullOrEmpty()) {
            Logger3.info("tag_account_login_phone", "verify code, show phone, phone is null")
            return
        }
        val countryCode = this.countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger3.info("tag_account_login_phone", "verify code, show phone, country code is null")
            return
        }
        // The property is re-read here because it is a var; the !! depends on the empty check
        // above.
        val formattedPhone = PhoneUtils.formatPhone(this.phone!!, countryCode)
        if (formattedPhone.isNullOrEmpty()) {
            Logger3.info("tag_account_login_phone", "verify code, show phone, format phone is null, phone:${this.phone}, countryCode:$countryCode")
            return
        }
        binding.phone.text = formattedPhone
    }

    /**
     * The checks run in order: phone, then code, then country code. The first one that fails stops
     * the submit without showing the dialog.
     */
    private fun submitLogin() {
        if (this.phone.isNullOrEmpty()) {
            Logger3.info("tag_account_login_phone", "verify code, login, phone is null")
            return
        }
        val verifyCode = this.verifyCode
        if (verifyCode.isNullOrEmpty()) {
            Logger3.info("tag_account_login_phone", "verify code, login, verify code is null")
            return
        }
        val countryCode = this.countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger3.info("tag_account_login_phone", "verify code, login, country code is null")
            return
        }
        showLoadingDialog()
        // Example: start 1000, request 5000 and response 20000 give stayTime 19000 and loadingTime
        // 15000.
        val responseTime = SystemClock.elapsedRealtime()
        val stayTime = responseTime - startTime
        val loadingTime = responseTime - requestTime
        loginViewModel.phoneVerifyCodeRegister(PhoneUtils.fullPhoneNumber(this.phone!!, countryCode), verifyCode, countryCode, statReason, stayTime, loadingTime)
    }

    /**
     * Anything other than REGISTER, including a null reason, is reported as RESET_PASSWORD.
     */
    private val statReason: AccountLoginStatEvent.Reason
        get() = if (verifyCodeReason == GetVerifyCodeReason.REGISTER) AccountLoginStatEvent.Reason.REGISTER else AccountLoginStatEvent.Reason.RESET_PASSWORD

    private fun requestVerifyCode() {
        // The click is reported before validation, so rejected attempts are counted too, possibly
        // with a null phone or country code.
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            typeKey.set(AccountLoginStatEvent.Type.PHONE)
            btnKey.set(AccountLoginStatEvent.Btn.GET_VERIFY_CODE)
            phoneKey.set(phone)
            countryCodeKey.set(countryCode)
            reasonKey.set(statReason)
            sourceKey.set(source)
        }.report()
        if (this.phone.isNullOrEmpty()) {
            Logger3.info("tag_account_login_phone", "verify code, get verify code, phone is null")
            return
        }
        val getVerifyCodeReason = this.verifyCodeReason
        if (getVerifyCodeReason == null) {
            Logger3.info("tag_account_login_phone", "verify code, get verify code, getVerifyCodeReason is null")
            return
        }
        val countryCode = this.countryCode
        if (countryCode.isNullOrEmpty()) {
            Logger3.info("tag_account_login_phone", "verify code, get verify code, country code is null")
            return
        }
        requestTime = SystemClock.elapsedRealtime()
        loginViewModel.startSmsRetriever(this)
        // Disabled until the response arrives. On failure it is re-enabled; on success it stays
        // off until the countdown finishes.
        binding.sendButton.isEnabled = false
        loginViewModel.phoneVerifyCode(PhoneUtils.fullPhoneNumber(this.phone!!, countryCode), getVerifyCodeReason)
            .observe(this) {
                if (it is Result2.Success) {
                    countDownTimer.start()
                    KeyboardUtil.showSoftInput(binding.verifyCodeEdit, 0)
                } else if (it is Result2.Failure) {
                    binding.sendButton.isEnabled = true
                }
                // A toast is shown for both success and failure.
                ToastHelper.showResult(it)
            }
    }
}
