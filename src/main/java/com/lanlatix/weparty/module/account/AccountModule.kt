/*
 * Account facade that forwards every IAccountService call to impl from BaseDynamicModule.
 * emptyService gives a no-op service that reports logged out, an empty token, uid 0, and a failed
 * status query. bindAccount, saveToken, logout and clearAccount call requestInstallThen() before
 * they forward; the other calls forward directly.
 */
package com.lanlatix.weparty.module.account

import app.common.data.Result2
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError

/**
 * 账号相关模块
 */
object AccountModule : BaseDynamicModule<IAccountService>(IAccountService::class),
    IAccountService {
    /**
     * The feature name this module reports to BaseDynamicModule.
     */
    override val featureName: String
        get() = "account"

    /**
     * Its impl is null. Every query returns a fixed empty value and every action does nothing.
     */
    override fun emptyService(): IAccountService {
        return object : IAccountService {
            override val impl: IAccountService? get() = null
            override fun isLoggedIn(): Boolean = false
            override fun clearSession() { }
            override fun bindAccount(account: String?, userId: Long?) { }
            override fun refreshAccount() { }
            override fun getToken(): String = ""
            /**
             * AccountLocalService takes this uid as text, so with this service its key lambda
             * yields "0".
             */
            override fun getUid(): Long = 0L
            override fun getLoginTimestamp(): Long = 0L
            override fun saveToken(accessToken: String?) { }
            override fun logout(force: Boolean?) { }
            override fun clearAccount() { }
            override fun clearCredentials() { }
            /**
             * A status query never succeeds here; callers get a Failure carrying
             * AABModuleNotInitError instead of a Boolean.
             */
            override suspend fun queryAccountStatus(userId: Long): Result2<Boolean> =
                Result2.Failure(AABModuleNotInitError())
            override fun addListener(listener: VerifyCodeCallback) { }
        }
    }

    override fun isLoggedIn(): Boolean = impl.isLoggedIn()
    override fun clearSession() { impl.clearSession() }
    /**
     * requestInstallThen() runs before the forward; refreshAccount, clearSession and
     * clearCredentials skip this step.
     */
    override fun bindAccount(account: String?, userId: Long?) {
        requestInstallThen()
        impl.bindAccount(account, userId)
    }

    override fun refreshAccount() = impl.refreshAccount()
    override fun getToken(): String = impl.getToken()
    override fun getUid(): Long = impl.getUid()
    override fun getLoginTimestamp(): Long = impl.getLoginTimestamp()

    override fun saveToken(accessToken: String?) {
        requestInstallThen()
        impl.saveToken(accessToken)
    }

    /**
     * force is passed on unchanged, so an explicit null reaches impl as null and the interface
     * default of true does not replace it.
     */
    override fun logout(force: Boolean?) {
        requestInstallThen()
        impl.logout(force)
    }

    override fun clearAccount() {
        requestInstallThen()
        impl.clearAccount()
    }

    override fun clearCredentials() = impl.clearCredentials()

    override suspend fun queryAccountStatus(userId: Long): Result2<Boolean> =
        impl.queryAccountStatus(userId)

    override fun addListener(listener: VerifyCodeCallback) = impl.addListener(listener)

    /** The facade itself, for callers that write AccountModule.instance. */
    val instance: AccountModule get() = this
}
