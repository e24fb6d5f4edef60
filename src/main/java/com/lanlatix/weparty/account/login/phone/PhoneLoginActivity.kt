/*
 * Runs a phone-number password login screen. The phone and country code are held in fields, shown
 * formatted, and combined with the typed password into a login request on LoginViewModel.
 * Throttled login taps run validation and then send a stat event. The view model's login LiveData
 * closes the loading dialog and either passes the result to the base class handler or shows a
 * failure toast. The forgot-password link opens the verify-code screen with the same phone fields
 * and a reset-password reason.
 */
package com.lanlatix.weparty.account.login.phone

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.binding.PhoneLoginBinding
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneUtils
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.component.AccountLoginHeaderComponent
import com.lanlatix.weparty.account.login.component.LoginPasswordComponent
import com.lanlatix.weparty.account.login.data.GetVerifyCodeReason
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import app.viewmodel.ViewModelFactory
import kotlinx.coroutines.launch
import app.log.Logger3 as Logger
import app.common.data.Result2
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class PhoneLoginActivity : BaseLoginActivity() {

    /**
     * Nullable and set from outside this class; login and showPhone both log and return when it is
     * null or empty.
     */
    var phone: String? = null

    var countryCode: String? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { PhoneLoginBinding.inflate(layoutInflater) }
    private val loginViewModel by viewModels<LoginViewModel> { ViewModelFactory() }
    /**
     * Assigned in initPresenter and read in login, so initPresenter must run before any login tap
     * is handled.
     */
    private lateinit var passwordInputComp: LoginPasswordComponent

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    override fun initPresenter() {
        val headerComp = AccountLoginHeaderComponent(this, binding.loginTitle)
        headerComp.register()

        passwordInputComp = LoginPasswordComponent(this, binding.passwordInput, binding.loginButton)
        passwordInputComp.register()
    }

    override fun initViews() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            // Ignore repeated taps on the login button within one second
            binding.loginButton.clicks().throttleFirst(1000L).collect { trackLoginClick() }
        }
        // Navigation happens first, then the event is sent with the current phone fields, which
        // may still be null.
        binding.forgetPassword.setOnClickListener {
            navigateToVerifyCode()
            AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                typeKey putValue AccountLoginStatEvent.Type.PHONE
                btnKey putValue AccountLoginStatEvent.Btn.FORGET_PASSWORD
                phoneKey putValue phone
                countryCodeKey putValue countryCode
                sourceKey putValue loginSource
            }.sendEvent()
        }
        showPhone()
    }

    override fun observeViewModel() {
        loginViewModel.phoneLoginLiveData.observe(this) { result: Result2<LoginResult> ->
            dismissLoadingDialog()
            when (result) {
                is Result2.Success -> handleLoginResult(result.data, ThirdType.PHONE, AccountLoginStatEvent.Source.LOGIN)
                is Result2.Failure -> ToastHelper.showFailure(result)
            }
        }
        // Any emission, whatever its value, dismisses the loading dialog and opens this route.
        loginViewModel.countDownLiveData.observe(this) {
            dismissLoadingDialog()
            Router.createRequest(this, "/account/email/google/login").go()
        }
    }

    /**
     * The LOG_IN event is sent even when login returned early on a failed check, so events count
     * accepted taps, not requests.
     */
    private fun trackLoginClick() {
        login()
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            typeKey putValue AccountLoginStatEvent.Type.PHONE
            btnKey putValue AccountLoginStatEvent.Btn.LOG_IN
            phoneKey putValue phone
            countryCodeKey putValue countryCode
            sourceKey putValue loginSource
        }.sendEvent()
    }

    /**
     * The extra keys match the ones PhoneLoginActivity_IBinder reads, and the values passed may be
     * null.
     */
    fun navigateToVerifyCode() {
        Router.createRequest(this, "/account/phone/verify_code")
            .putString("key_country_code", countryCode)
            .putString("key_phone", phone)
            .putSerializable("key_get_verify_code_reason", GetVerifyCodeReason.RESET_PASSWORD)
            .go()
    }

    /**
     * Checks run in order (phone, country code, password); the first failure logs and returns
     * before any dialog or request.
     */
    private fun login() {
        if (phone.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "phone login, login, phone is null")
            return
        }
        if (countryCode.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "phone login, login, country code is null")
            return
        }
        val thisPassword = passwordInputComp.getPassword()
        if (!passwordInputComp.isValidPassword(thisPassword)) {
            Logger.e("tag_account_login_phone", "phone login, login, password invalid")
            return
        }
        // The dialog appears only after every check passes, and the LiveData observer dismisses
        // it.
        showLoadingDialog()
        // The isNullOrEmpty checks above ensure these !! do not throw; countryCode goes both into
        // the full number and as a separate argument.
        val formatPhone = PhoneUtils.getFullPhoneNumber(phone!!, countryCode!!)
        loginViewModel.phonePasswordLogin(formatPhone, thisPassword, countryCode!!)
    }

    /**
     * The phone view is left untouched when either field is missing or when the formatter returns
     * null or empty.
     */
    private fun showPhone() {
        if (phone.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "phone login, show phone, phone is null")
            return
        }
        if (countryCode.isNullOrEmpty()) {
            Logger.e("tag_account_login_phone", "phone login, show phone, country code is null")
            return
        }
        // Inside apply, this is the formatter's nullable result, so the checks and setText act on
        // that result.
        PhoneUtils.formatPhoneNumber(phone!!, countryCode!!).apply {
            if (!isNullOrEmpty()) {
                binding.phone.setText(this)
            } else {
                Logger.e("tag_account_login_phone", "phone login, show phone, format phone is null, phone:$phone, countryCode:$countryCode")
            }
        }
    }
}
