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
 * and queryAccountStatus.
 */
class AccountServiceImpl : IAccountService {
    override val impl: IAccountService get() = this

    override fun isLoggedIn(): Boolean = loginApi.isLoggedIn


    /**
     * Deletes the account (the settings' delete-account dialog).
     */
    override fun clearSession() {
        loginApi.deleteAccount()
    }

    /**
     * 处理账户被封禁的情况
     */
    override fun bindAccount(reason: String?, liftTime: Long?) {
        banManager.showAccountBlock(reason, liftTime)
    }

    override fun refreshAccount() {
        loginApi.refreshToken()
    }

    /**
     * 获取当前token
     */
    override fun getToken(): String {
        return loginApi.getToken()
    }

    /**
     * 获取当前用户uid
     */
    override fun getUid(): Long {
        return loginApi.getUid()
    }

    /**
     * The current user's short id (callers use it as the invite code).
     */
    override fun getLoginTimestamp(): Long {
        return loginApi.getShortId()
    }

    /**
     * The account was banned: logs out and returns to login; token is the tip text.
     */
    override fun saveToken(token: String?) {
        loginApi.onUserBanned(token)
    }

    /**
     * 用户主动请求登出
     */
    override fun logout(showLoading: Boolean?) {
        //        上报[AccountLogoutStatEvent.Action.INITIATIVE]原因
        AccountLogoutStatEvent(AccountLogoutStatEvent.Action.INITIATIVE).apply {
            // The event is built and reported before loginApi.logout, so the uid is read first.
            opUidKey.setValue(AccountModule.getUid())
        }.report()
        loginApi.logout(showLoading)
    }

    /**
     * The token expired: refreshes it, or kicks back to login when that fails.
     */
    override fun clearAccount() {
        loginApi.onTokenExpire()
    }

    override fun clearCredentials() {
        loginApi.checkRemoteVirtualAppConfig()
    }

    /**
     * 查询是否已绑定邮箱
     */
    override suspend fun queryAccountStatus(uid: Long): Result2<Boolean> {
        //        获取邮箱状态
        val result = loginApi.getEmailState(uid)
        if (result !is Result2.Success) {
            @Suppress("UNCHECKED_CAST")
            val failure = result as Result2<Boolean>
            return failure
        }
        // A failed request is passed on as it is; a missing status becomes false.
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
