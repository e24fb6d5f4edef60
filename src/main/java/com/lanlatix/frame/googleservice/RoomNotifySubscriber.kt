package com.lanlatix.frame.googleservice

import listener.CollectionUtils
import referrer.ReferrerDetails2

/**
 * The Google service's API (GoogleService): the advertising id (GAid) and the Play install referrer.
 */
interface RoomNotifySubscriber {

    fun init()

    suspend fun awaitGAid(): String

    fun getReferrerSource(): String

    fun getReferrerCampaign(): String

    fun obtainGAid(): String

    suspend fun requestGpReferrer(): ReferrerDetails2?

    fun requestGAid(listener: CollectionUtils)
}
