/*
 * Wires up the social login buttons. Facebook, Google and Apple taps are throttled, then each
 * reports a click stat, shows a loading dialog and starts auth through LoginViewModel. Phone and
 * email taps only route to their own pages. One observer receives each auth result, dismisses the
 * dialog, passes a success to the host login activity, and sorts a failure into a silent stop, a
 * redirect to the Google email login page, or a toast. The host activity must forward activity
 * results through onActivityResult.
 */
package com.lanlatix.weparty.account.login.component

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.binding.SocialLoginBinding
import app.common.data.AppBaseHolder
import app.common.data.Result2 as DataResource
import app.viewmodel.ViewModelFactory
import viewmodel.ToastHelper
import com.lanlatix.frame.ext.clicks
import com.lanlatix.frame.ext.throttleFirst
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.weparty.account.constant.AccountFBSelectError
import com.lanlatix.weparty.account.constant.AccountLoginAuthCancelError
import com.lanlatix.weparty.account.constant.AccountLoginAuthError
import com.lanlatix.weparty.account.login.BaseLoginActivity
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.viewmodel.LoginViewModel
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.account.stat.AccountLoginStatTypeMapper
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.location.datasource.local.LocationLocalService
import com.lanlatix.weparty.module.network.data.ServerCode
import kotlinx.coroutines.launch

/**
 * 第三方登录控件
 */
class LoginWayComp (
    private val lifecycleOwner: LifecycleOwner,
    val binding: SocialLoginBinding,
    private val loginWays: Set<ThirdType>
) : ViewComponent(lifecycleOwner){
    /**
     * The click handlers and the result observer share this one view model, so a result reaches
     * the observer only if it is emitted by this instance.
     */
    private val loginViewModel by viewModels<LoginViewModel> { ViewModelFactory() }

    /**
     * Nothing happens without a host activity. The loading dialog shown here is dismissed only
     * when the observer receives a result.
     */
    private fun onThirdLoginClick(type: ThirdType) {
        getHostActivity()?.let { activity ->
            AccountLoginStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                typeKey.setValue(AccountLoginStatTypeMapper.toLoginStatType(type))
                sourceKey.setValue((getHostActivity() as? BaseLoginActivity)?.loginSource)
                report()
            }
            (activity as? BaseActivity)?.showLoadingDialog()
            loginViewModel.startAuthLogin(type, activity)
        }
    }

    /**
     * Routes straight to phone input, with no stat report and no loading dialog.
     */
    private fun onPhoneLoginClick(view: View) {
        getHostActivity()?.let { activity ->
            Router.instance.createRequest(activity, "/account/phone/input")
                .navigate()
        }
    }

    private fun initViews() {
        // The phone button is hidden when the log flag is on. Facebook visibility starts from the
        // location flag, and setFbLoginVisible can change it later.
        binding.ivPhoneLogin.visibility = if (AppBaseHolder.instance.isLogEnabled) View.GONE else View.VISIBLE
        binding.ivFbLogin.visibility = if (LocationLocalService.showRULoginMethod) View.VISIBLE else View.GONE
        lifecycleOwner.lifecycleScope.launch {
            // throttleFirst(1000L) drops taps within a second of an accepted one. For example,
            // taps at 0 ms and 600 ms start one auth, and a tap at 1100 ms starts another.
            // Collection ends with the owner's lifecycleScope.
            binding.ivFbLogin.clicks().throttleFirst(1000L).collect {
                onThirdLoginClick(ThirdType.FB)
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            binding.ivGoogleLogin.clicks().throttleFirst(1000L).collect {
                onThirdLoginClick(ThirdType.GOOGLE)
            }
        }
        // Unlike the third-party buttons, phone and email use plain listeners without throttling.
        binding.ivPhoneLogin.setOnClickListener(::onPhoneLoginClick)
        lifecycleOwner.lifecycleScope.launch {
            binding.ivAppleLogin.clicks().throttleFirst(1000L).collect {
                onThirdLoginClick(ThirdType.APPLE)
            }
        }
        binding.ivEmailLogin.setOnClickListener(::onEmailLoginClick)
    }

    private fun onEmailLoginClick(view: View) {
        getHostActivity()?.let { activity ->
            Router.instance.createRequest(activity, "/account/email/login")
                .navigate()
        }
    }

    private fun observeViewModel() {
        // Each emission is a triple: the ThirdType context, the result, and a flag for showing
        // email verification. The dialog is dismissed first, so every branch, including the silent
        // returns, clears it.
        loginViewModel.authResultLiveData.observe(lifecycleOwner) {
            val loginContext = it.first
            val result = it.second
            val showVerifyEmail = it.third
            (getHostActivity() as? BaseActivity)?.dismissLoadingDialog()
            when (result) {
                is DataResource.Success -> {
                    (getHostActivity() as? BaseLoginActivity)?.handleLoginResult(result.data, loginContext, showVerifyEmail)
                }
                is DataResource.Failure -> {
                    // Cancelled auth and the Facebook select error end here with no toast and no
                    // navigation.
                    when (result.error) {
                        is AccountLoginAuthCancelError -> {
                            //取消登录
                            return@observe
                        }
                        is AccountFBSelectError -> {
                            return@observe
                        }
                    }
                    // A Google auth failure code from the server opens the Google email login page
                    // instead of a toast.
                    if(result.error.serverCode == ServerCode.GOOGLE_AUTHOR_FAILED.code){
                        getHostActivity()?.let { activity ->
                            Router.instance.createRequest(activity, "/account/email/google/login")
                                .navigate()
                        }
                        return@observe
                    }
                    // This branch applies to a Google client-side auth error while the network is
                    // up. Status 7 or 0 stops silently, and any other status, for example 12500,
                    // opens the Google email login page. With no network, the error falls through
                    // to the toast.
                    if(loginContext == ThirdType.GOOGLE
                        && result.error is AccountLoginAuthError
                        && isNetworkAvailable()
                    ){
                        val statusCode = (result.error as AccountLoginAuthError).statusCode
                        if (statusCode != 7 && statusCode != 0) {
                            getHostActivity()?.let { activity ->
                                Router.instance.createRequest(activity, "/account/email/google/login")
                                    .navigate()
                            }
                        }
                        return@observe
                    }
                    // Any failure not handled above is shown as a failure toast.
                    ToastHelper.showFailure(result)
                }
            }
        }
    }

    /**
     * 展示fb登录
     */
    fun setFbLoginVisible(visible: Boolean) {
        // Leaves the view untouched once the host is invalid.
        if (isHostInvalid()) return
        binding.ivFbLogin.visibility = if(visible) View.VISIBLE else View.GONE
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The component does not receive activity results on its own, so the host must call this
        // to pass them to the view model.
        loginViewModel.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate() {
        super.onCreate()
        // Views and click flows are set up before the observer starts listening.
        initViews()
        observeViewModel()
    }
}
