/*
 * Loads and saves a user's profile labels through ProfileApi and reports the results via LiveData.
 * Each request runs in viewModelScope. On success, getSelectLabels reduces the response's
 * labelClasses to the selected labels, and the pair of uid and selected labels goes to teamRanking
 * before the caller's LiveData gets its result. A failure is passed on unchanged and leaves
 * teamRanking alone. setUserTags also reports a stat event and, on success, signals
 * updateLiveData.
 */
package com.lanlatix.weparty.profile.tags.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.datasource.ProfileApi
import com.lanlatix.weparty.profile.tags.stat.UserTagsStatEvent
import app.common.data.LazyUtils
import app.common.data.Result2
import kotlinx.coroutines.launch
import app.log.Logger3
import app.profile.repo.GaldeToRankSource
import app.userlabel.SetUserLabelReq
import app.userlabel.UserLabel
import app.userlabel.UserLabelClass

class UserTagsViewModel : BaseViewModel(), GaldeToRankSource {

    companion object {
        private const val TAG = "tag_profile_tags"
    }

    /**
     * The service is fetched on first access, not when the view model is built.
     */
    private val profileHttpService by LazyUtils.lazyUnsynchronized { App.instance.networkService.getService(ProfileApi::class.java) }

    /**
     * The value carries no data; an emit here only marks that setUserTags succeeded.
     */
    private val _updateLiveData: LiveData<Any> = MutableLiveData<Any>()
    val updateLiveData: LiveData<Any> get() = _updateLiveData

    private val _userSelectTagsLiveData: LiveData<Pair<Long, List<UserLabel>>> = MutableLiveData<Pair<Long, List<UserLabel>>>()

    /**
     * Backed by _userSelectTagsLiveData. It holds the last pair of uid and selected labels from
     * whichever of the three requests succeeded most recently.
     */
    override val teamRanking: LiveData<Pair<Long, List<UserLabel>>> get() = _userSelectTagsLiveData

    /**
     * Each call returns a new SingleLiveData, so a caller sees only its own request. Success
     * carries every class with all of its labels, while teamRanking receives only the selected
     * ones.
     */
    fun getUserAllTags(uid: Long): LiveData<Result2<List<UserLabelClass>>> {
        val liveData = SingleLiveData<Result2<List<UserLabelClass>>>()
        viewModelScope().launch {
            val result = profileHttpService.getUserAllTags(uid)
            Logger3.log(TAG, "getUserAllTags", result)
            val emitResult = when (result) {
                is Result2.Success -> {
                    val classes = result.data.data!!.labelClasses
                    val selectLabels = getSelectLabels(classes)
                    // This runs before liveData is emitted, so teamRanking observers get the
                    // selection before this caller gets the class list.
                    teamRanking.emit(Pair(uid, selectLabels))
                    Result2.Success(classes)
                }
                is Result2.Failure -> result
            }
            liveData.emit(emitResult)
        }
        return liveData
    }

    /**
     * Makes the same request as getUserAllTags, but the result goes to a LiveData the caller
     * supplies, and success carries only the selected labels.
     */
    fun getUserSelectTags(uid: Long, liveData: LiveData<Result2<List<UserLabel>>>) {
        viewModelScope().launch {
            val result = profileHttpService.getUserAllTags(uid)
            Logger3.log(TAG, "getUserAllTags", result)
            val emitResult = when (result) {
                is Result2.Success -> {
                    val classes = result.data.data!!.labelClasses
                    val selectLabels = getSelectLabels(classes)
                    teamRanking.emit(Pair(uid, selectLabels))
                    Result2.Success(selectLabels)
                }
                is Result2.Failure -> result
            }
            liveData.emit(emitResult)
        }
    }

    // Collects, across all classes, only the labels the user has selected.
    private fun getSelectLabels(list: List<UserLabelClass>): List<UserLabel> {
        // Example: class A with labels 1 and 2 and selectLabels [2], and class B with label 5 and
        // selectLabels [5], give [label 2, label 5] in class order. Ids in selectLabels that match
        // no label are dropped.
        val labels = list.asSequence().flatMap {
            it.labels.filter { label -> it.selectLabels.contains(label.labelId) }
        }.toList()
        return labels
    }

    fun setUserTags(tags: Map<Long, List<Long>>): LiveData<Result2<List<UserLabel>>> {
        val liveData = MutableLiveData<Result2<List<UserLabel>>>()
        viewModelScope().launch {
            val event = UserTagsStatEvent(UserTagsStatEvent.Action.SET)
            event.labels.set(tags.toJson2())
            // The event is reported before the request is made, so it is recorded even when the
            // request fails.
            event.report()
            val result = profileHttpService.setUserTags(SetUserLabelReq(tags))
            Logger3.log(TAG, "setUserTags", result)
            val emitResult = when (result) {
                is Result2.Success -> {
                    val classes = result.data.data!!.labelClasses
                    val selectLabels = getSelectLabels(classes)
                    // setUserTags takes no uid, so the current user's id is used. The selection
                    // comes from the server's reply, not from the tags that were sent.
                    teamRanking.emit(Pair(ProfileModule.currentUid, selectLabels))
                    updateLiveData.emit(Any())
                    Result2.Success(selectLabels)
                }
                is Result2.Failure -> result
            }
            liveData.emit(emitResult)
        }
        return liveData
    }
}
