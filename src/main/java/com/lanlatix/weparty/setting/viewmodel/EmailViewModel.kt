/*
 * Loads a user's mail status through the lazily created UserEmailApi service and passes it to
 * updateLiveData for mailStatus, leaving mailStatus unchanged on failure or a null payload.
 */
package com.lanlatix.weparty.setting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result2
import app.setting.api.UserEmailApi
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.setting.data.EmailState
import kotlinx.coroutines.launch

class EmailViewModel : BaseViewModel() {

    private val emailService by lazy {
        App.instance.networkService.getService(
            UserEmailApi::class.java
        )
    }

    /**
     * Exposed as read-only LiveData, and written only through updateLiveData in getUserMailStatus.
     */
    val mailStatus: LiveData<EmailState> = MutableLiveData<EmailState>()


    fun getUserMailStatus(uid: Long) {
        getOrCreateScope().launch {
            when (val result = emailService.getUserMailStatus(uid)) {
                is Result2.Success -> {
                    // Only a non-null inner data field is forwarded, and the Failure branch is
                    // empty, so errors produce no update.
                    result.data.data?.let { updateLiveData(mailStatus, it) }
                }
                is Result2.Failure -> {
                }
            }
        }
    }


}
