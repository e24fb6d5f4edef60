/*
 * Lets a user set a password for a phone number before finishing login. Router injection fills the
 * phone, country code, login result and stat source from the launch intent. onPreCreate inflates
 * the layout and wires the button, and initPresenter attaches the header and password components.
 * A tap validates the inputs and sends the formatted phone and password through LoginViewModel. On
 * success it passes the stored login result to handleLoginResult, and each tap also reports a
 * click event.
 */
package com.lanlatix.weparty.account.login.password

import android.view.View
import androidx.activity.viewModels
import app.account.binding.SetPasswordBinding
import app.common.data.Result2
import app.log.Logger3
import app.viewmodel.ViewModelFactory
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.PhoneUtils
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.component.AccountLoginHeaderComponent
import com.lanlatix.weparty.account.login.component.LoginPasswordComponent
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.frame.router.Router
import kotlin.LazyThreadSafetyMode
import viewmodel.ToastHelper
import statusbar.StatusBarUtil

class SetPasswordActivity : BaseLoginActivity() {

    var countryCode: String? = null

    var phone: String? = null

    var statSource: AccountLoginStatEvent.Source? = null

    var loginResult: LoginResult? = null

    /**
     * Inflated once on first access, which is onPreCreate's setContentView call; NONE skips
     * locking, so reads must stay on the UI thread.
     */
    val binding: SetPasswordBinding by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        SetPasswordBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in initPresenter and read by submitPassword, so initPresenter has to run before the
     * button is used.
     */
    private lateinit var passwordInputComp: LoginPasswordComponent
    private val loginViewModel: LoginViewModel by viewModels { ViewModelFactory() }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.nextButton.setOnClickListener { onSetPasswordClick(it) }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun initPresenter() {
        AccountLoginHeaderComponent(this, binding.loginTitle).register()
        passwordInputComp = LoginPasswordComponent(this, binding.passwordInput, binding.nextButton)
        passwordInputComp.register()
    }

    // 设置完密码后提交
    private fun onSetPasswordClick(v: View) {
        // The event below is reported even when submitPassword returns early on missing or invalid
        // input.
        submitPassword()

        // 统计
        AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
            typeKey.set(AccountLoginStatEvent.Type.PHONE)
            btnKey.set(AccountLoginStatEvent.Btn.SET_PASSWORD)
            phoneKey.set(phone)
            countryCodeKey.set(countryCode)
            sourceKey.set(loginSource)
        }.report()
    }

    fun submitPassword() {
        if (phone.isNullOrEmpty()) {
            Logger3.i("tag_account_login_phone", "set password, phone is null")
            return
        }

        if (countryCode.isNullOrEmpty()) {
            Logger3.i("tag_account_login_phone", "set password, country code is null")
            return
        }

        val pwd = passwordInputComp.getPassword()

        if (!passwordInputComp.isValidPassword(pwd)) {
            Logger3.i("tag_account_login_phone", "set password, password invalid")
            return
        }

        // The observer below dismisses this dialog for both success and failure.
        showLoadingDialog()

        // The non-null assertions rely on the empty checks above having returned for null values.
        loginViewModel.setPhonePassword(PhoneUtils.formatPhone(phone!!, countryCode!!), pwd)
            .observe(this) { result ->
                dismissLoadingDialog()
                when (result) {
                    is Result2.Success -> {
                        // If no login result was passed in, success only closes the loading
                        // dialog.
                        loginResult?.let { handleLoginResult(it, ThirdType.PHONE, statSource) }
                    }

                    is Result2.Failure -> {
                        ToastHelper.showFailure(result)
                    }
                }
            }
    }
}
