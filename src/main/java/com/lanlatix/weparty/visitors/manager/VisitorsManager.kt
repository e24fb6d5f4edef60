/*
 * Implements VisitorsService on top of the VisitorApi network interface. getVisitInfo unwraps the
 * response envelope into a plain Result2, while getVisitorsByRoom returns the API result
 * unchanged.
 */
package com.lanlatix.weparty.visitors.manager

import app.badge.visit.VisitInfo
import app.binding.placeholder.VisitRequest
import app.common.data.Result2
import app.visitors.api.VisitorApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.App

class VisitorsManager: VisitorsService {

    /**
     * Created on first use from the app-wide network service.
     */
    private val visitorsHttpService: VisitorApi by lazy {
        App.instance.networkService.create(VisitorApi::class.java)
    }

    override suspend fun getVisitInfo(): Result2<VisitInfo> {
        return when(val result = visitorsHttpService.fetchAccessInfo()) {
            is Result2.Success -> {

                // A successful call can still carry no inner payload. That case becomes a
                // CommonDataNullError failure, so callers never receive a null VisitInfo.
                val data = result.data.data
                if (data != null) {
                    Result2.Success(data)
                } else {
                    Result2.Failure(CommonDataNullError())
                }

            }
            is Result2.Failure -> {
                Result2.Failure(result.error)
            }

        }
    }

    override suspend fun getVisitorsByRoom(uid: Long) :Result2<Any>{
        return visitorsHttpService.fetchVisit(VisitRequest(uid))
    }

}
