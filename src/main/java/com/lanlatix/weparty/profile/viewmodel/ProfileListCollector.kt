/*
 * A flow collector that posts each emitted profile list to the view model's profile list live
 * data.
 */
package com.lanlatix.weparty.profile.viewmodel

import model.ProfileListItem
import kotlinx.coroutines.flow.FlowCollector

class ProfileListCollector(private val model: ProfileViewModel) : FlowCollector<List<ProfileListItem>> {
    override suspend fun emit(value: List<ProfileListItem>) {
        model.postLiveValue(model.getProfileListLiveData(), value)
    }
}
