/*
 * A full-screen bottom dialog in which the user picks a report reason and a scene type, may ask
 * for official help, and then sends a report about a room or a user. Clicks in initViews only call
 * ReportNewViewModel. The observers in observeViewModel redraw both lists, the summary texts, the
 * arrows and the help row from its LiveData. loadData asks the view model to pull the config that
 * fills these lists. The reportType field must be set before initViews runs. roomId, uid,
 * reportFrom and extraParams are read when the report button is tapped.
 */
package com.lanlatix.weparty.zalrirel.report

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2
import app.log.Logger3 as Logger
import app.report.adapter.ReasonAdapter
import app.report.adapter.SceneTypeAdapter
import app.report.model2.ReasonItemData
import app.report.model2.SceneTypeItemData
import app.ui.decoration.GridSpacingDecoration
import app.ui.decoration.SpaceItemDecoration
import app.zalrirel.binding.ReportDialogBinding
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.zalrirel.R
import com.lanlatix.weparty.zalrirel.viewmodel.ReportNewViewModel
import viewmodel.ToastHelper as Toaster

class SelectReportReasonNewFragment : BottomDialogFragment(R.layout.fragment_select_report_reason_new) {

    companion object {
        private const val REASON_SPAN_COUNT = 2
    }

    private val binding: ReportDialogBinding by ViewBindings.viewBinding(this, ReportDialogBinding::bind)
    private val reportViewModel: ReportNewViewModel by viewModels()
    private val reasonAdapter = MultiTypeAdapter()
    private val sceneAdapter = MultiTypeAdapter()

    /**
     * Passed unchanged to reportUser. A room report does not use it.
     */
    var extraParams: String? = null

    var reportFrom: ReportFrom? = null
    /**
     * Zero means no id. Tapping report with a zero id for the chosen source logs a warning and
     * closes the dialog without reporting.
     */
    var roomId: Long = 0L
    var uid: Long = 0L
    /**
     * Read once in initViews to preselect a type. A null value passes null to setSelectedType.
     */
    var reportType: ReportType? = ReportType.OTHER

    /**
     * Turns the arrow on its X axis over 300 ms. It ends at 0 degrees when isExpand is true and at
     * 180 degrees when it is false.
     */
    private fun doCollapseAnim(view: View, isExpand: Boolean) {
        if (isExpand) {
            view.animate().rotationX(0F).setDuration(300L).start()
        } else {
            view.animate().rotationX(180F).setDuration(300L).start()
        }
    }

    override fun getTheme() = com.lanlatix.weparty.R.style.WhiteNavBarFullScreenBottomDialog

    override fun initViews() {
        super.initViews()
        // Preselects the type before any observer sees the first list.
        reportViewModel.setSelectedType(reportType?.value)
        // A tapped reason goes only to selectReason. The highlight changes once reasonItemsData
        // sends the updated list back.
        reasonAdapter.register(ReasonItemData::class.java, ReasonAdapter {
            reportViewModel.selectReason(it)
        })
        binding.rvReportReason.adapter = reasonAdapter
        binding.rvReportReason.layoutManager = GridLayoutManager(context, REASON_SPAN_COUNT)
        binding.rvReportReason.addItemDecoration(GridSpacingDecoration(2, DensityUtil.dp(8F), DensityUtil.dp(8F), false))

        // The summary text and the arrow flip the same flag, so a tap on either one toggles the
        // section.
        binding.tvReportReasonDetail.setOnClickListener {
            reportViewModel.toggleReasonExpanded()
        }
        binding.ivReportReasonCollapse.setOnClickListener {
            reportViewModel.toggleReasonExpanded()
        }

        sceneAdapter.register(SceneTypeItemData::class.java, SceneTypeAdapter{
            reportViewModel.selectType(it)
        })
        binding.rvReportScene.adapter = sceneAdapter
        binding.rvReportScene.layoutManager = LinearLayoutManager(context)
        binding.rvReportScene.addItemDecoration(SpaceItemDecoration(DensityUtil.dp(8F)))

        binding.tvReportSceneDetail.setOnClickListener { reportViewModel.toggleTypeExpanded() }
        binding.ivReportSceneCollapse.setOnClickListener { reportViewModel.toggleTypeExpanded() }
        binding.ivReqHelpToOfficial.setOnClickListener {
            reportViewModel.toggleHelpEnabled()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.container.setOnClickListener {
            dismiss()
        }
        binding.btnReport.setOnClickListener {
            // Room reports need a room id; every other source reports a user
            when(reportFrom){
                ReportFrom.ROOM_DETAIL -> {
                    // For example, ROOM_DETAIL with roomId 0 logs, dismisses and sends nothing.
                    if (roomId == 0L) {
                        Logger.warn("tag_report", "report roomId is 0, reportFrom:$reportFrom")
                        dismiss()
                        return@setOnClickListener
                    }
                    reportViewModel.reportRoom(roomId)
                }
                else ->{
                    if (uid == 0L) {
                        Logger.warn("tag_report", "report uid is 0, reportFrom:$reportFrom")
                        dismiss()
                        return@setOnClickListener
                    }
                    reportViewModel.reportUser(uid, extraParams)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The results reach the screen only through the observers registered in observeViewModel.
        reportViewModel.pullReportConfig()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // If the flag is true, the list is hidden and the arrow sits at 0 degrees. If it is false,
        // the list is shown and the arrow sits at 180 degrees.
        reportViewModel.reasonExpandedData.observe(viewLifecycleOwner) { showHelp ->
            doCollapseAnim(binding.ivReportReasonCollapse, showHelp)
            if (showHelp) {
                binding.rvReportReason.setGone()
            } else {
                binding.rvReportReason.setVisible()
            }
        }
        reportViewModel.reasonItemsData.observe(viewLifecycleOwner) {
            // The summary text changes only when some item is selected. If none is, the earlier
            // text stays. The whole list is then replaced and every row is redrawn.
            val selectedItem = it.firstOrNull { item -> item.selected }
            if (selectedItem != null) {
                binding.tvReportReasonDetail.text = selectedItem.desc
            }
            reasonAdapter.setItems(it)
            reasonAdapter.notifyDataSetChanged()
        }
        // Uses the same mapping as the reason section: true hides the scene list and sets the
        // arrow to 0 degrees.
        reportViewModel.typeExpandedData.observe(viewLifecycleOwner) { expanded ->
            doCollapseAnim(binding.ivReportSceneCollapse, expanded)
            if (expanded) {
                binding.rvReportScene.setGone()
            } else {
                binding.rvReportScene.setVisible()
            }
        }
        reportViewModel.typeItemsData.observe(viewLifecycleOwner) {
            val selectedItem = it.firstOrNull { item -> item.selected }
            if (selectedItem != null) {
                binding.tvReportSceneDetail.text = selectedItem.desc
            }
            sceneAdapter.setItems(it)
            sceneAdapter.notifyDataSetChanged()
        }
        // The label, checkbox and count are shown or hidden together. When shown, myHelpNum and
        // totalHelpNum fill the string's two arguments in that order, so 1 and 5 are passed as "1"
        // and "5".
        reportViewModel.statsData.observe(viewLifecycleOwner) { officeHelp ->
            if (!officeHelp.showHelp){
                binding.tvReqHelpToOfficial.setGone()
                binding.ivReqHelpToOfficial.setGone()
                binding.tvReqHelpNum.setGone()
            }else{
                binding.tvReqHelpToOfficial.setVisible()
                binding.ivReqHelpToOfficial.setVisible()
                binding.tvReqHelpNum.setVisible()
                binding.tvReqHelpNum.text = ResourceUtil.getString(R.string.report_request_help_num, officeHelp.myHelpNum.toString(), officeHelp.totalHelpNum.toString())
            }
        }
        // The checkbox icon follows helpEnabledData, which the checkbox click toggles through the
        // view model.
        reportViewModel.helpEnabledData.observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                binding.ivReqHelpToOfficial.setImageResource(com.lanlatix.weparty.R.drawable.common_checked_ic)
            } else {
                binding.ivReqHelpToOfficial.setImageResource(com.lanlatix.weparty.R.drawable.common_check_normal_ic)
            }
        }
        // Only Result2.Success closes the dialog. Any other result shows the failure toast and
        // keeps the dialog open, so the user can tap report again.
        reportViewModel.reportResultData.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                Toaster.showToastResDuration(R.string.user_protect_report_success, 0)
                dismiss()
            } else {
                Toaster.showToastResDuration(R.string.user_protect_report_failed, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // The window is resized here, once the dialog has a window, so it fills the screen. If
        // there is no dialog or window, the safe calls skip this step.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
