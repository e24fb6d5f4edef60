package com.lanlatix.weparty.account

import com.lanlatix.weparty.account.ban.banManager
import com.lanlatix.weparty.account.login.manager.loginApi
import com.lanlatix.weparty.account.stat.AccountLogoutStatEvent
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.account.IAccountService
import com.lanlatix.weparty.module.account.VerifyCodeCallback
import app.common.data.Result2

/**
 * Thin facade over loginApi and banManager; each method forwards its call unchanged, except logout
 * and getBindEmail.
 */
class AccountServiceImpl : IAccountService {
    override fun getService(): IAccountService = this

    override val isLoggedIn: Boolean
        get() = loginApi.isLoggedIn


    override fun clearSession() {
        loginApi.clearSession()
    }

    /**
     * 处理账户被封禁的情况
     */
    override fun onAccountBlock(reason: String?, liftTime: Long?) {
        banManager.showAccountBlock(reason, liftTime)
    }

    override fun refreshAccount() {
        loginApi.refreshAccount()
    }

    /**
     * 获取当前token
     */
    override fun getToken(): String {
        return loginApi.token
    }

    /**
     * 获取当前用户uid
     */
    override fun getUid(): Long {
        return loginApi.getUid()
    }

    override fun getLoginTimestamp(): Long {
        return loginApi.getLoginTimestamp()
    }

    /**
     * 保存token
     */
    override fun saveToken(token: String?) {
        loginApi.saveToken(token)
    }

    /**
     * 用户主动请求登出
     */
    override fun logout(showLoading: Boolean?) {
        //        上报[AccountLogoutStatEvent.Action.INITIATIVE]原因
        AccountLogoutStatEvent(AccountLogoutStatEvent.Action.INITIATIVE).apply {
            // The event is built and reported before loginApi.logout, so the uid is read first.
            opUidKey.setValue(AccountModule.instance.uid)
        }.report()
        loginApi.logout(showLoading)
    }

    override fun clearAccount() {
        loginApi.clearAccount()
    }

    override fun clearCredentials() {
        loginApi.clearCredentials()
    }

    /**
     * 查询是否已绑定邮箱
     */
    override suspend fun getBindEmail(uid: Long): Result2<Boolean> {
        //        获取邮箱状态
        val result = loginApi.getBindEmail(uid)
        // Always returns Success. A failed request and a missing status both become false, so
        // callers cannot tell an error apart from an unbound email.
        return Result2.Success(
            when (result) {
                is Result2.Success -> {
                    result.data.data?.status ?: false
                }

                else -> {
                    false
                }
            }
        )
    }

    override fun addListener(listener: VerifyCodeCallback) {
        loginApi.addListener(listener)
    }

}
