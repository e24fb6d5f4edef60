/*
 * Loads a report configuration from the report API, turns its reasons and scene types into
 * selectable item lists, and publishes those lists and help-quota stats through LiveData.
 * pullReportConfig fills reasonItems and typeItems, which selectReason and selectType then change
 * in place, and reportUser or reportRoom read to build a ReportUserReq. setSelectedType only
 * matters if it is called before pullReportConfig builds the type list. The toggle methods flip
 * private flags and mirror them to LiveData, and the help toggle combines with the fetched quota
 * to decide the request's helpEnabled value.
 */
package com.lanlatix.weparty.zalrirel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.data.Result2
import app.common.net.ApiResponse
import app.report.model2.ReasonItemData
import app.report.model2.SceneTypeItemData
import app.report4.ReportApi
import app.session.LocaleManagerHolder
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.zalrirel.data.ReportReason
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.module.zalrirel.data.ReportUserReq
import kotlinx.coroutines.launch

/*
 * 新举报 ViewModel
 */
class ReportNewViewModel : BaseViewModel() {

    private val userReportHttpService: ReportApi by lazy {
        App.instance.networkService.create(ReportApi::class.java)
    }

    /**
     * Starts true, but reasonExpandedData is not set until the first toggle, which publishes
     * false.
     */
    private var reasonExpanded = true
    val reasonExpandedData = MutableLiveData<Boolean>()

    /**
     * Assigned in init, so never uninitialized; the same list instance is passed to updateValue
     * after every change.
     */
    private lateinit var reasonItems: MutableList<ReasonItemData>
    val reasonItemsData = MutableLiveData<List<ReasonItemData>>()

    private var typeExpanded = true
    val typeExpandedData = MutableLiveData<Boolean>()

    private lateinit var typeItems: MutableList<SceneTypeItemData>
    val typeItemsData = MutableLiveData<List<SceneTypeItemData>>()

    val helpEnabledData = MutableLiveData<Boolean>()
    val statsData = MutableLiveData<OfficeHelpData>()

    /**
     * showHelp and the two counts come from the config, while helpEnabled is only the user's
     * toggle.
     */
    private var showHelp = false
    private var helpEnabled = false
    private var myHelpNum = 0
    private var totalHelpNum = 0

    val reportResultData = MutableLiveData<Result2<ApiResponse<Any?>>>()
    /**
     * Read only when pullReportConfig builds typeItems, to decide which scene type starts
     * selected.
     */
    private var selectedType: Int = ReportType.OTHER.value

    init {
        reasonItems = mutableListOf()
        typeItems = mutableListOf()
    }

    /**
     * Every item whose type equals the argument becomes selected and all others are cleared, so an
     * unknown type leaves nothing selected.
     */
    fun selectReason(type: Int) {
        reasonItems.forEach {
            it.selected = it.type == type
        }
        reasonItemsData.updateValue(reasonItems)
    }

    fun selectType(type: Int) {
        typeItems.forEach {
            it.selected = it.type == type
        }
        typeItemsData.updateValue(typeItems)
    }

    private fun getReportService(): ReportApi = userReportHttpService

    fun reportUser(uid: Long, extraParams: String?) {
        viewModelScope.launch {
            // With no selected scene type or reason, the coroutine returns without posting
            // anything to reportResultData.
            val sceneType = typeItems.firstOrNull { it.selected }?.type ?: return@launch
            val selectedReason = reasonItems.firstOrNull { it.selected }?.type ?: return@launch
            // Help is requested only under quota: with showHelp true, the toggle on, and 2 of 3
            // used, it sends 1; at 3 of 3 it sends 0.
            val helpEnabled = showHelp && this@ReportNewViewModel.helpEnabled && myHelpNum < totalHelpNum
            val req = ReportUserReq(
                reportType = sceneType,
                reportReason = selectedReason,
                beReportedUid = uid,
                helpEnabled = if (helpEnabled) 1 else 0,
                extraParams = extraParams,
            )
            val result = getReportService().reportUserWithReq(req)
            reportResultData.updateValue(result)
        }
    }

    fun reportRoom(roomId: Long) {
        viewModelScope.launch {
            val sceneType = typeItems.firstOrNull { it.selected }?.type ?: return@launch
            val selectedReason = reasonItems.firstOrNull { it.selected }?.type ?: return@launch
            // Unlike reportUser, showHelp is not checked here, and no extraParams are sent.
            val helpEnabled = this@ReportNewViewModel.helpEnabled && myHelpNum < totalHelpNum
            val req = ReportUserReq(
                reportType = sceneType,
                reportReason = selectedReason,
                beReportedRoomId = roomId,
                helpEnabled = if (helpEnabled) 1 else 0,
            )
            val result = getReportService().reportUserWithReq(req)
            reportResultData.updateValue(result)
        }
    }

    fun pullReportConfig() {
        viewModelScope.launch {
            val result = getReportService().getReportConfig()
            // May be null; it is passed straight to getDesc for each localized description.
            val currentLangTag = LocaleManagerHolder.getInstance()?.languageTag
            if (result is Result2.Success) {
                val reportConfigData = result.data.data
                // If the config has no reason list, the previous reasonItems stay unchanged.
                reportConfigData?.reportReasons?.let { list ->
                    reasonItems.clear()
                    // The first reason is always preselected, so a fresh list is immediately
                    // reportable on the reason side.
                    reasonItems.addAll(list.mapIndexed { index, reportTypeData ->
                        ReasonItemData(
                            type = reportTypeData.type,
                            desc = reportTypeData.getDesc(currentLangTag),
                            selected = index == 0,
                        )
                    })
                    reasonItemsData.updateValue(reasonItems)
                }
                reportConfigData?.reportTypes?.let { list ->
                    typeItems.clear()
                    // Selection follows selectedType; if no config type matches, no scene type is
                    // selected and reports do nothing until selectType is called.
                    typeItems.addAll(list.map {
                        SceneTypeItemData(
                            type = it.type,
                            desc = it.getDesc(currentLangTag),
                            selected = it.type == selectedType,
                        )
                    })
                    typeItemsData.updateValue(typeItems)
                }
                // A missing config leaves both counts at 0, so myHelpNum < totalHelpNum is false
                // and no help is requested.
                showHelp = reportConfigData?.showHelp ?: true
                myHelpNum = reportConfigData?.myHelpNum ?: 0
                totalHelpNum = reportConfigData?.totalHelpNum ?: 0
                statsData.updateValue(OfficeHelpData(showHelp, myHelpNum, totalHelpNum))
                
            } else {
                // On any non-success result, the lists are rebuilt from the local ReportReason and
                // ReportType enums instead.
                reasonItems.clear()
                reasonItems.addAll(ReportReason.all().mapIndexed { index, reportReason ->
                    ReasonItemData(
                        type = reportReason.value,
                        desc = reportReason.reportReasonDesc,
                        selected = index == 0,
                    )
                })
                reasonItemsData.updateValue(reasonItems)
                typeItems.clear()
                typeItems.addAll(ReportType.all().map {
                    SceneTypeItemData(
                        type = it.value,
                        desc = it.reportTypeDesc,
                        selected = it.value == selectedType,
                    )
                })
                typeItemsData.updateValue(typeItems)
                // With both counts at 0, both report methods send helpEnabled 0 whatever the
                // toggle state, even though statsData receives a total of 3.
                showHelp = false
                myHelpNum = 0
                totalHelpNum = 0
                statsData.updateValue(OfficeHelpData(false, 0, 3))
                
            }
        }
    }

    /**
     * A null argument falls back to OTHER, and the new value only affects lists built after this
     * call.
     */
    fun setSelectedType(type: Int?) {
        this.selectedType = type ?: ReportType.OTHER.value
    }

    fun toggleTypeExpanded() {
        typeExpanded = !typeExpanded
        typeExpandedData.updateValue(typeExpanded)
    }

    fun toggleReasonExpanded() {
        reasonExpanded = !reasonExpanded
        reasonExpandedData.updateValue(reasonExpanded)
    }

    /**
     * Flips regardless of showHelp or quota, and those are checked only when a report is sent.
     */
    fun toggleHelpEnabled() {
        helpEnabled = !helpEnabled
        helpEnabledData.updateValue(helpEnabled)
    }

    companion object {
    }
}
