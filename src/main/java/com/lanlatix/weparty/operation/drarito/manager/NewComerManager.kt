/*
 * Asks the server whether a newcomer gift is available and, if the response carries a payload,
 * opens the dialog registered at a router path with that payload in its arguments. fetchDrariTo
 * runs the request in the activity's lifecycleScope, so it is cancelled when the activity is
 * destroyed.
 */
package com.lanlatix.weparty.operation.drarito.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.drarito.datasource.local.NewComerLocaleService
import kotlinx.coroutines.launch
import app.common.data.Result2 as Result
import newcomer.NewGuestGiftApi

class NewComerManager {
    /**
     * Lazy, so the service is created on the first fetch only.
     */
    private val newComerHttpService by lazy { App.instance.networkService.getService(NewGuestGiftApi::class.java) }
    fun fetchDrariTo(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            val result = newComerHttpService.checkNewGuestGift()
            if (result is Result.Success) {
                // Set on any successful response, even when the payload turns out to be null.
                NewComerLocaleService.instance.setDrariToShown(true)
                result.data.data?.also {
                    // A null lookup skips the arguments and show steps through safe calls, while a
                    // fragment of another type throws ClassCastException.
                    val fragment = Router.instance.createInstanceByPath("/operation/new_comer_package") as BaseDialogFragment?
                    fragment?.arguments = Bundle().apply {
                        putParcelable("extra_new_comer_package_res", it)
                    }
                    fragment?.show(activity.supportFragmentManager)
                }
            }
        }
    }
}
