package com.lanlatix.weparty.profile.userprofile

import com.lanlatix.frame.router.RouterInterceptor
import interceptor.EnterUserProfileInterceptor
import routeinterceptor.RouteInterceptor

/**
 * Supplies the interceptors that run before [UserProfileActivity] is opened.
 */
class UserProfileActivity_IInterceptor : RouterInterceptor {
    /**
     * Built once for each binder instance, so every call of getInterceptors returns the same array.
     */
    private val routeInterceptors = listOf<RouteInterceptor>(
        EnterUserProfileInterceptor()
    ).toTypedArray()

    override fun getInterceptors(): Array<RouteInterceptor> = routeInterceptors
}
