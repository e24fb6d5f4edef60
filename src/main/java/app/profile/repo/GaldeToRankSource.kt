package app.profile.repo

import androidx.lifecycle.LiveData
import app.userlabel.UserLabel

/** The user-tags view model as the profile facade hands it out: a user's chosen labels. */
interface GaldeToRankSource {
    /** The uid with the labels that user chose. */
    val teamRanking: LiveData<Pair<Long, List<UserLabel>>>
}
