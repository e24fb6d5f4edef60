package listener

import app.common.data.ServerError
import referrer.ReferrerDetails2

/**
 * Listener of the Google service: the advertising id and the install referrer, or their errors.
 */
interface CollectionUtils {

    fun onGAid(gAid: String) {}

    fun onGAidError(error: ServerError) {}

    fun onGpReferrer(gpReferrer: ReferrerDetails2) {}

    fun onGpReferrerError(error: ServerError) {}
}
