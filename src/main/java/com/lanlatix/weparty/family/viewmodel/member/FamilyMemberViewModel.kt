/*
 * Loads the friends who are not yet in a given family from the remote family API and hands the
 * list back as a one-shot LiveData that is filled in later, once the request finishes.
 */
package com.lanlatix.weparty.family.viewmodel.member

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.family.datasource.remote.FamilyRemoteApi
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsynchronized
import kotlinx.coroutines.launch

class FamilyMemberViewModel : BaseViewModel() {

    /**
     * Built on first use rather than at construction, with no guard against creation from several
     * threads at once.
     */
    private val familyHttpService by unsynchronized {
        App.instance.networkService.createHttpService(FamilyRemoteApi::class.java)
    }


    fun getFriendsNotInFamily(familyId: Long): LiveData<Result2<List<UserInfo>>> {
        val liveData: LiveData<Result2<List<UserInfo>>> = SingleLiveData<Result2<List<UserInfo>>>()
        // Runs in the view model's own scope, so the caller gets the LiveData back before any
        // value is sent.
        getOrCreateScope().launch {
            val result = familyHttpService.getFriendsNotInFamily(familyId)
            if (result is Result2.Success && result.data.data != null) {
                liveData.send(Result2.Success(result.data.data ?: emptyList()))
            } else {
                // Request failures are reported the same way as a missing list
                liveData.send(Result2.Failure(CommonDataNullError()))
            }
        }
        return liveData
    }
}
