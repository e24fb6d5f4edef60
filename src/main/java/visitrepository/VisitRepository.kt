package visitrepository

import androidx.lifecycle.LiveData as o00000O0_2

import app.badge.visit.VisitInfo

import app.common.data.Result2

interface VisitRepository {
    /**
     * The payload is typed Any, unlike getVisitInfo, so callers must cast the result.
     */
    fun getVisitInfoAt(localTimestamp: Long): o00000O0_2<Result2<Any>>

    /**
     * 访问情况
     */
    fun getVisitInfo(): o00000O0_2<Result2<VisitInfo?>>
}
