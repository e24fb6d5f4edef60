/*
 * Runs the email side of account login: reading linked email accounts, sending and checking email
 * codes, binding, unbinding, resetting passwords, and logging in by password or by code. Most
 * methods make a new SingleLiveData per call, launch the request on launchScope, and post the
 * success result as is or a new Failure carrying the error. The two login methods instead launch
 * on their own background scope, write into the shared loginResult, and post an
 * AccountLoginStatEvent. The expected order is getEmailCode, then getVerifyMail, whose
 * EmailCodeResult feeds bindEmail or resetEmailPwd.
 */
package com.lanlatix.weparty.account.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonParamError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.data.EmailCodeResult
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.account.login.data.ThirdType
import com.lanlatix.weparty.account.login.manager.loginApi
import com.lanlatix.weparty.account.stat.AccountLoginStatEvent
import com.lanlatix.weparty.account.stat.AccountLoginStatTypeMapper
import com.lanlatix.weparty.error.CommonOperationLimitError
import com.lanlatix.weparty.module.account.VerifyCodeCallback
import app.account.login.AccountErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger3
import app.util.resource.ResourceUtil
import app.common.net.ApiResponse
import app.common.data.Result2

class EmailViewModel : BaseViewModel(), VerifyCodeCallback {
    /**
     * Declared read-only but backed by a MutableLiveData. Both emailLogin and emailCodeLogin write
     * to it, so an observer sees whichever login finished last.
     */
    val loginResult: LiveData<Result2<LoginResult>> = MutableLiveData()
    /**
     * Set only by a successful getEmailGoogleAccount, and it holds null when the server sent no
     * list. A failed call leaves the earlier value in place.
     */
    val emailAccounts: LiveData<List<String>?> = MutableLiveData()

    fun getEmailGoogleAccount(): LiveData<Result2<ApiResponse<List<String>>>> {
        // The caller gets this holder at once, before the request finishes, and must observe it.
        // Each call gets its own holder, so two calls never share a result.
        val liveData = SingleLiveData<Result2<ApiResponse<List<String>>>>()
        launchScope.launch {
            val result = loginApi.getGoogleEmailAccount()
            // Only the Success and Failure branches publish anything.
            if (result is Result2.Success ) {
                // The server list is copied into a new mutable list; a null list stays null.
                emailAccounts.setLiveValue(result.data.data?.toMutableList())
                liveData.setLiveValue(result)
            } else if (result is Result2.Failure) {
                // The failure is wrapped again so its type matches the holder's type; the error
                // object itself is unchanged.
                liveData.setLiveValue(Result2.Failure(result.error))
            }
        }
        return liveData
    }

    fun bindEmail(codeResult: EmailCodeResult, password: String, uid: String): LiveData<Result2<ApiResponse<Boolean>>>{
        val liveData = SingleLiveData<Result2<ApiResponse<Boolean>>>()
        launchScope.launch {
            // The address, code and temp token come from an EmailCodeResult such as the one
            // getVerifyMail returns; only the password and uid come from the caller.
            val result = loginApi.bindAccount(
                codeResult.mailAccount,
                password,
                codeResult.verifyCode,
                uid,
                codeResult.tempToken
            )
            if (result is Result2.Failure) {
                liveData.setLiveValue(Result2.Failure(result.error))
            } else if (result is Result2.Success) {
                liveData.setLiveValue(result)
            }
        }
        return liveData
    }

    fun getEmailCode(email: String, reason: Int) : LiveData<Result2<ApiResponse<Any>>> {
        val liveData = SingleLiveData<Result2<ApiResponse<Any>>>()
        launchScope.launch {
            val result = loginApi.getEmailCode(email, reason)
            if (result is Result2.Failure) {
                // A CommonOperationLimitError becomes a CommonParamError that carries the
                // localized account_email_device_limit message. Every other error passes through
                // unchanged.
                if (result.error is CommonOperationLimitError) {
                    liveData.setLiveValue(Result2.Failure(CommonParamError(ResourceUtil.getString(R.string.account_email_device_limit))))
                } else {
                    liveData.setLiveValue(Result2.Failure(result.error))
                }
            } else if (result is Result2.Success) {
                liveData.setLiveValue(result)
            }
        }
        return liveData
    }

    fun emailLogin(email: String, password: String){
        // This runs on a fresh scope built on Dispatcher.background() rather than on launchScope,
        // and no handle to the job is kept.
        CoroutineScope(Dispatcher.background()).launch {
            when (val result = loginApi.emailLogin(email, password)) {
                is Result2.Success -> {
                    // A Success whose payload is null leaves loginResult untouched, yet the
                    // success stat event below is still posted.
                    result.data.data?.let { loginResult.setLiveValue(Result2.Success(it)) }
                    AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        typeKey.endWith(AccountLoginStatTypeMapper.toLoginStatType(ThirdType.EMAIL))
                        resultKey.endWith(CommonEventValue.Result.SUCCESS)
                        reasonKey.endWith(AccountLoginStatEvent.Reason.LOGIN)
                        sourceKey.endWith(AccountLoginStatEvent.Source.LOGIN)
                    }.postEvent()
                }
                is Result2.Failure -> {
                    // The error is mapped through AccountErrors.toAccountError here, while
                    // emailCodeLogin stores the raw error.
                    loginResult.setLiveValue(Result2.Failure(AccountErrors.toAccountError(result.error)))
                    AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        typeKey.endWith(AccountLoginStatTypeMapper.toLoginStatType(ThirdType.EMAIL))
                        resultKey.endWith(CommonEventValue.Result.FAILED)
                        reasonKey.endWith(AccountLoginStatEvent.Reason.LOGIN)
                        // Only the failure event carries the error's statError and serverCode; the
                        // success event sets just type, result, reason and source.
                        errorKey.endWith(result.error.statError)
                        codeKey.endWith(result.error.serverCode)
                        sourceKey.endWith(AccountLoginStatEvent.Source.LOGIN)
                    }.postEvent()
                }
            }
        }
    }

    fun emailCodeLogin(email: String, code: String){
        CoroutineScope(Dispatcher.background()).launch {
            val result = loginApi.emailCodeLogin(email, code)
            Logger3.d("tag_account_login_email", "emailCodeLogin, email:$email", result)
            when (result) {
                is Result2.Success -> {
                    result.data.data?.let { loginResult.setLiveValue(Result2.Success(it)) }
                    AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        typeKey.endWith(AccountLoginStatTypeMapper.toLoginStatType(ThirdType.EMAIL))
                        resultKey.endWith(CommonEventValue.Result.SUCCESS)
                        reasonKey.endWith(AccountLoginStatEvent.Reason.LOGIN)
                        sourceKey.endWith(AccountLoginStatEvent.Source.LOGIN)
                    }.postEvent()
                }
                is Result2.Failure -> {
                    // The raw error is stored here without the AccountErrors mapping that
                    // emailLogin applies.
                    loginResult.setLiveValue(Result2.Failure(result.error))
                    AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        typeKey.endWith(AccountLoginStatTypeMapper.toLoginStatType(ThirdType.EMAIL))
                        resultKey.endWith(CommonEventValue.Result.FAILED)
                        reasonKey.endWith(AccountLoginStatEvent.Reason.LOGIN)
                        errorKey.endWith(result.error.statError)
                        // the server code is recorded on the failure event
                        codeKey.endWith(result.error.serverCode)
                        sourceKey.endWith(AccountLoginStatEvent.Source.LOGIN)
                    }.postEvent()
                }
            }
        }
    }

    fun resetEmailPwd(emailCodeInfo: EmailCodeResult, password: String): LiveData<Result2<ApiResponse<Boolean>>> {
        val liveData = SingleLiveData<Result2<ApiResponse<Boolean>>>()
        launchScope.launch {
            // Resetting uses bindEmailWithCode with the code and temp token but no uid. Failures
            // are mapped through AccountErrors.
            val result = loginApi.bindEmailWithCode(
                emailCodeInfo.mailAccount,
                password,
                emailCodeInfo.verifyCode,
                emailCodeInfo.tempToken
            )
            if (result is Result2.Success) {
                liveData.setLiveValue(result)
            } else if (result is Result2.Failure)  {
                liveData.setLiveValue(Result2.Failure(AccountErrors.toAccountError(result.error)))
            }
        }
        return liveData
    }

    fun getVerifyMail(email: String, emailCode: String, reason: Int) : LiveData<Result2<ApiResponse<EmailCodeResult>>> {
        val liveData = SingleLiveData<Result2<ApiResponse<EmailCodeResult>>>()
        launchScope.launch {
            // Sends the user's entered code with the reason. On success the response holds the
            // EmailCodeResult whose verifyCode and tempToken the bind and reset calls need.
            val result = loginApi.sendEmailCode(email, emailCode, reason)
            if (result is Result2.Failure) {
                liveData.setLiveValue(Result2.Failure(result.error))
            } else if (result is Result2.Success) {
                liveData.setLiveValue(result)
            }
        }
        return liveData
    }

    fun unbindEmail(uid: Long): LiveData<Result2<ApiResponse<Boolean>>> {
        val liveData = SingleLiveData<Result2<ApiResponse<Boolean>>>()
        launchScope.launch {
            // Calls checkAccountBound with the uid and forwards its Boolean response unchanged on
            // success. Failures are mapped through AccountErrors.
            val result = loginApi.checkAccountBound(uid)
            if (result is Result2.Success) {
                liveData.setLiveValue(result)
            } else if (result is Result2.Failure) {
                liveData.setLiveValue(Result2.Failure(AccountErrors.toAccountError(result.error)))
            }
        }
        return liveData
    }
}
