/*
 * The account contract that AccountModule both implements and forwards to through impl. Through
 * ChainedService<IAccountService> it also exposes an impl, and the empty service sets that impl to
 * null. It covers session state, token and uid lookups, account binding and clearing, logout, a
 * suspending status query, and verify-code listeners.
 */
package com.lanlatix.weparty.module.account

import app.common.data.Result2
import com.lanlatix.frame.aab.ChainedService

interface IAccountService: ChainedService<IAccountService> {

    /** 是否已登录 */
    fun isLoggedIn(): Boolean

    /** 清理会话 */
    fun clearSession()

    /**
     * 绑定账号
     * */
    fun bindAccount(account: String?, userId: Long?)

    /**
     * 刷新账号
     * */
    fun refreshAccount()

    /**
     * 获取Token
     * */
    fun getToken(): String

    /**
     * 获取用户ID
     * */
    fun getUid(): Long

    /**
     * 获取登录时间戳
     */
    fun getLoginTimestamp(): Long

    /**
     * 保存 Token
     * */
    fun saveToken(token: String?)

    /**
     * 退出登录
     */
    fun logout(destroyInstance: Boolean? = true)

    /** 清除账号信息 */
    fun clearAccount()

    /** 清除登录凭证 */
    fun clearCredentials()

    /**
     * 查询账号状态
     * */
    suspend fun queryAccountStatus(uid: Long): Result2<Boolean>

    /**
     * 监听验证码的回调
     * */
    fun addListener(listener: VerifyCodeCallback)
}
