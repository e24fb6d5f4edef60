package visitrepository

import androidx.lifecycle.LiveData

import app.badge.visit.VisitInfo

import app.common.data.Result2

interface VisitRepository {
    /**
     * Tells the server the signed-in user visited [uid]'s profile. The payload is typed Any,
     * unlike visitInfo, so callers must cast the result.
     */
    fun reportVisit(uid: Long): LiveData<Result2<Any>>

    /**
     * 访问情况
     */
    val visitInfo: LiveData<Result2<VisitInfo?>>
}
