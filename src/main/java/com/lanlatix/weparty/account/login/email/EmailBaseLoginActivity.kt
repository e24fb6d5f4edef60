/*
 * Shared base for email login screens: it checks the input, starts an email login through
 * EmailViewModel and reacts to the loginResult LiveData. On success the result goes to
 * handleLoginResult as an EMAIL login and the keyboard is hidden. On failure the device vibrates
 * briefly, the keyboard reopens on passwordInput if a subclass provides one, and the error is
 * shown. The vibrator is looked up lazily and cancelled in onDestroy.
 */
package com.lanlatix.weparty.account.login.email

import android.content.Context
import android.os.Vibrator
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import app.common.data.Result2
import app.log.Logger3 as Logger
import app.util.resource.ResourceUtil
import keyboard.KeyboardUtil
import app.viewmodel.ViewModelFactory
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.EmailViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.network.data.ServerCode
import viewmodel.ToastHelper

/**
 * thirdType only decides which view-model call is used: GOOGLE selects emailCodeLogin, and any
 * other value selects emailLogin.
 */
open class EmailBaseLoginActivity(
    private val thirdType: ThirdType
) : BaseLoginActivity() {

    protected val emailViewModel by viewModels<EmailViewModel> { ViewModelFactory() }

    private val vibrator by lazy {
        AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /**
     * isPassword is a validity flag worked out by the caller, and an empty email or a false flag
     * returns before the loading dialog is shown.
     */
    protected open fun loginWithEmail(email: String, password: String, isPassword: Boolean) {
        if (email.isNullOrEmpty()) {
            Logger.info("tag_account_login_phone", "email login, login, email is null")
            return
        }
        if (!isPassword) {
            Logger.info("tag_account_login_email", "email login, login, password invalid")
            return
        }
        showLoadingDialog()
        if (thirdType.value == ThirdType.GOOGLE.value) {
            emailViewModel.emailCodeLogin(email, password)
        } else {
            emailViewModel.emailLogin(email, password)
        }
    }

    protected fun cancelVibrator() {
        try {
            if (vibrator != null) {
                vibrator?.cancel()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Subclasses override this to name the field that gets keyboard focus again after a failed
     * login, and null skips that step.
     */
    protected open val passwordInput: AppCompatEditText?
        get() = null

    override fun initListeners() {
        super.initListeners()

        emailViewModel.loginResult.observe(this) {
            dismissLoadingDialog()
            when (it) {
                is Result2.Success -> {
                    handleLoginResult(it.data, ThirdType.EMAIL, AccountLoginStatEvent.Source.LOGIN)
                    val view = currentFocus
                    val imm =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0) //强制隐藏键盘
                }
                is Result2.Failure -> {
                    (this as? EmailBaseLoginActivity)?.vibrate()
                    passwordInput?.let { input -> KeyboardUtil.showKeyboard(input, 100) }
                    showLoginError(it)
                }
            }
        }
    }

    /**
     * Known server codes for banned, deleted or unregistered accounts get a dialog. Any other
     * failure is shown as a toast, and its empty message ends the method without a dialog.
     */
    fun showLoginError(result: Result2.Failure) {
        val message = when (result.error.serverCode) {
            ServerCode.USER_BANNED.code -> ResourceUtil.getString(R.string.account_email_banned)
            ServerCode.ACCOUNT_DELETE.code -> ResourceUtil.getString(R.string.account_email_deRegister)
            ServerCode.EMAIL_UNREGISTER.code -> ResourceUtil.getString(R.string.account_email_unregister)
            else -> "".also { ToastHelper.toast(result) }
        }
        // 展示登录异常弹框
        if (message.isEmpty()) return
        CommonDialog.Builder()
            .setMessage(message)
            .setCancelable(true)
            .show(supportFragmentManager)
    }

    /**
     * Vibrates for 50 ms only when a vibrator exists and reports hardware, and any exception is
     * swallowed.
     */
    protected fun vibrate() {
        try {
            if (vibrator != null && vibrator?.hasVibrator() == true) {
                vibrator?.vibrate(50)
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelVibrator()
    }
}
