package visitrepository

import androidx.lifecycle.LiveData as o00000O0_2

import app.badge.visit.VisitInfo

import app.common.data.Result2

interface VisitRepository {
    /**
     * Tells the server the signed-in user visited [uid]'s profile. The payload is typed Any,
     * unlike visitInfo, so callers must cast the result.
     */
    fun reportVisit(uid: Long): o00000O0_2<Result2<Any>>

    /**
     * 访问情况
     */
    val visitInfo: o00000O0_2<Result2<VisitInfo?>>
}
