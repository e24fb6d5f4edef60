/*
 * Builds the user-relation API client from the app-wide network service.
 */
package com.lanlatix.weparty.follow.viewmodel

import com.lanlatix.weparty.App
import user.relation.UserRelationApi

internal fun createFollowHttpService(): UserRelationApi {
    return App.instance.networkService.getService(UserRelationApi::class.java)
}
