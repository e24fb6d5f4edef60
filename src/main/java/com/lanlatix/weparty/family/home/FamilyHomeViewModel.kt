/*
 * Holds the family home screen state: the shown family id, the tab titles, the square tab position
 * and the loaded family detail. It registers with familyManager on construction and unregisters in
 * onCleared. Created, joined, left and updated events then re-run loadData or clear the state.
 * loadData drives the main detail and the tab position. requestFamilyInfo fetches a detail with
 * chosen attributes and emits it once through familyInfoEvent without changing familyId.
 */
package com.lanlatix.weparty.family.home

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.MutableLiveData as ExtMutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.family.R
import com.lanlatix.weparty.family.constant.NotExistFamilyError
import com.lanlatix.weparty.family.manager.FamilyListener
import com.lanlatix.weparty.family.manager.familyManager
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.family.data.FamilyInfo
import app.common.data.Result2
import familydata.FamilyInfoDetail
import kotlinx.coroutines.launch
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class FamilyHomeViewModel : BaseViewModel(), FamilyListener {
    /**
     * 0 means no family is shown. loadData overwrites it with the id from the fetched detail.
     */
    var familyId = 0L

    /**
     * loadData sets 0 once a detail loads. It sets 1 when no family is shown or the family does
     * not exist, and onFamilyLeft also sets 1.
     */
    val squareTabPos = ExtMutableLiveData<Int>()

    val selectedFamilyId = ExtMutableLiveData<Long>()

    val topTabMode = ExtMutableLiveData(TopTabMode.Normal)

    /**
     * 家族tab标题
     */
    val myFamilyTitle = MutableLiveData(ResourceUtil.getString(R.string.family_my_family))
    val squareTitle = MutableLiveData(ResourceUtil.getString(R.string.family_family_square))

    init {
        familyManager.addListener(this)
    }

    /**
     * 我的家族信息
     */
    val familyInfoLiveData = ExtMutableLiveData<FamilyInfoDetail>()

    /**
     * 用户所有家族信息
     */
    val familyInfoEvent = SingleLiveData<FamilyInfoDetail>()

    override fun onCleared() {
        super.onCleared()
        familyManager.removeListener(this)
    }

    private fun updateFamilyName(name: String) {
        updateValue(myFamilyTitle, name)
    }

    fun setTopTabMode(newMode: TopTabMode) {
        updateValue(topTabMode, newMode)
    }

    fun selectSquareTab() {
        updateValue(squareTabPos, 1)
    }

    override fun onFamilyCreated(familyId: Long) {
        // A created family is adopted only when none is shown. With familyId 0 and a created id
        // 55, it loads 55; if 12 is already shown, the event is ignored.
        if (this.familyId != 0L) return
        this.familyId = familyId
        loadData(familyId)
    }

    override fun onFamilyJoined(familyInfo: FamilyInfo?) {
        // A join is ignored when the info is null or a different non-zero family is already shown.
        if (familyInfo == null || (familyId != 0L && familyId != familyInfo.id)) return
        familyId = familyInfo.id
        loadData(familyInfo.id)
    }

    override fun onFamilyLeft(familyId: Long) {
        // Only leaving the shown family clears the id and detail and moves to the square tab.
        if (this.familyId != familyId) return
        this.familyId = 0L
        updateValue(familyInfoLiveData, null)
        updateValue(squareTabPos, 1)
    }

    override fun onFamilyUpdated(familyInfo: FamilyInfo?) {
        // A null info yields a null id, which never equals familyId, so nothing reloads.
        if (familyInfo?.id == familyId) {
            loadData(familyId)
        }
    }

    fun loadData(familyId: Long) {
        viewModelScope().launch {
            // A positive id loads that family. Zero or a negative id falls back to
            // FamilyModule.familyId.
            if (familyId > 0) {
                val result = familyManager.getUserFamilyInfoDetail(familyId)
                if (result is Result2.Success) {
                    val familyInfo = result.data
                    if (familyInfo != null && familyInfo.familyInfo != null) {
                        // A joined family gets the fixed "my family" title; any other family is
                        // titled by its name.
                        if (familyInfo.familyInfo!!.isJoined) {
                            updateFamilyName(ResourceUtil.getString(R.string.family_my_family))
                        } else {
                            updateFamilyName(familyInfo.familyInfo!!.name)
                        }

                        this@FamilyHomeViewModel.familyId = familyInfo.familyInfo!!.id
                        updateValue(squareTabPos, 0)
                        updateValue(familyInfoLiveData, familyInfo)
                    }
                } else if (result is Result2.Failure) {
                    // Only a missing family switches to the square tab, but every failure shows a
                    // toast.
                    if (result.error is NotExistFamilyError) {
                        updateValue(squareTabPos, 1)
                    }
                    ToastHelper.showFailure(result)
                }
            } else {
                // 未指定家族时加载自己的家族
                updateFamilyName(ResourceUtil.getString(R.string.family_my_family))
                // The square tab stays selected in this branch even after the family detail loads.
                updateValue(squareTabPos, 1)

                val result = familyManager.getUserFamilyInfoDetail(familyId = FamilyModule.familyId)
                if (result is Result2.Success && result.data.familyInfo != null) {
                    this@FamilyHomeViewModel.familyId = result.data.familyInfo!!.id
                    updateValue(familyInfoLiveData, result.data)

                    val now = result.data
                    if (now.familyInfo!!.isJoined) {
                        updateFamilyName(ResourceUtil.getString(R.string.family_my_family))
                    }
                } else {
                    // Any failure or a detail without family info clears the id and the shown
                    // detail.
                    this@FamilyHomeViewModel.familyId = 0L
                    updateValue(familyInfoLiveData, null)
                }
            }
        }
    }

    /**
     * attrs is passed through to the request to choose which detail fields are fetched.
     */
    fun requestFamilyInfo(familyId: Long, attrs: MutableList<Int>) {
        viewModelScope().launch {
            if (familyId > 0) {
                val result = familyManager.getUserFamilyInfoDetail(familyId, attrs)
                if (result is Result2.Success) {
                    val info = result.data
                    if (info != null && info.familyInfo != null) {
                        updateValue(familyInfoEvent, info)
                    }
                } else if (result is Result2.Failure) {
                    if (result.error is NotExistFamilyError) {
                        // Only NotExistFamilyError emits null; other failures emit nothing.
                        updateValue(familyInfoEvent, null)
                    }
                }
            } else {
                val result = familyManager.getUserFamilyInfoDetail(familyId = FamilyModule.familyId, attrs)
                if (result is Result2.Success && result.data.familyInfo != null) {
                    updateValue(familyInfoEvent, result.data)
                } else {
                    // Here any failure or a missing family info emits null.
                    updateValue(familyInfoEvent, null)
                }
            }
        }
    }
}
