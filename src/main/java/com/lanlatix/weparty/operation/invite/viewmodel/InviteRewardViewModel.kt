/*
 * Works out whether the big-support invite should show and emits the answer on
 * showBigSupportInvite from a viewModelScope coroutine. A stored true answers at once; otherwise
 * the share config's getBigRich flag is fetched, saved to BigSupportInviteLocalService and
 * emitted.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.operation.invite.datasource.local.BigSupportInviteLocalService
import kotlinx.coroutines.launch
import app.common.data.Result2 as DataResource

class InviteRewardViewModel : BaseViewModel() {

    val showBigSupportInvite = MutableLiveData<Boolean>()

    fun checkShowBigSupportInvite() {
        viewModelScope().launch {
            // Only a stored true skips the fetch, so after a false answer each call fetches the
            // config again.
            val isBigSupport = BigSupportInviteLocalService.isBigSupport
            if (isBigSupport) {
                emit(showBigSupportInvite, true)
                return@launch
            }

            // Not cached as shown: ask the share module and remember the answer
            val showConfigDs = ShareModule.fetchShareConfig()
            // A failure, a null payload or a null flag all become false.
            val showConfig = when (showConfigDs) {
                is DataResource.Failure -> false
                is DataResource.Success -> showConfigDs.data.data?.getBigRich() ?: false
            }
            BigSupportInviteLocalService.isBigSupport = showConfig

            emit(showBigSupportInvite, showConfig)
        }
    }
}
