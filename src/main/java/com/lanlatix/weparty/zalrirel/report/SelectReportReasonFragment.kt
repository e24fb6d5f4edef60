/*
 * Shows a bottom dialog listing report reasons as a choice list and sends the chosen reason
 * through ReportViewModel when the report button is tapped. The public fields are the report's
 * inputs; SelectReportReasonFragment_IBinder assigns them from the fragment's arguments, and
 * onCreate calls Router.instance.inject on this fragment. The click handler reports a group when
 * reportGroupItem is set, otherwise a single user. Observing reportResult closes the dialog on
 * success and keeps it open on failure.
 */
package com.lanlatix.weparty.zalrirel.report

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.common.data.Result2 as Result
import app.log.Logger3 as Logger
import app.zalrirel.binding.CommonChoiceReportBinding as FragmentSelectReportReasonBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.choicelist.ChoiceModel
import com.lanlatix.weparty.commonui.widget.choicelist.ChoiceListener as OnCheckChangeListener
import com.lanlatix.weparty.module.zalrirel.data.ReportFrom
import com.lanlatix.weparty.module.zalrirel.data.ReportReason
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.zalrirel.viewmodel.ReportViewModel
import viewmodel.ToastHelper

class SelectReportReasonFragment : BottomDialogFragment(com.lanlatix.weparty.zalrirel.R.layout.fragment_select_report_reason) {

    companion object {
        fun newInstance(): SelectReportReasonFragment {
            return SelectReportReasonFragment()
        }
    }

    /**
     * Zero means no user id was supplied; the click handler only logs this and still sends the
     * report.
     */
    var uid: Long = 0L

    var reportItemList: List<String>? = null

    /**
     * When non-null, the click reports this map through reportGroupUser, and uid, reportItemList
     * and reportFrom are not used.
     */
    var reportGroupItem: HashMap<Long, HashMap<Long, String>>? = null

    var reportFrom: ReportFrom? = ReportFrom.NO_INIT

    /**
     * Nullable because the binder may assign null; the click handler then sends ReportType.OTHER.
     */
    var reportType: ReportType? = ReportType.OTHER

    private val reportViewModel by viewModels<ReportViewModel>()

    private val binding by ViewBindings.viewBinding(this, FragmentSelectReportReasonBinding::bind)

    private val reasonList = ArrayList<ChoiceModel>()
    /**
     * Id of the selected reason, sent as the reason of the report.
     */
    private var curReason = 0

    override fun initViews() {
        super.initViews()
        // The first model is created checked (third argument true) and curReason starts with its
        // id, so tapping report without touching the list sends PORN.
        curReason = ReportReason.PORN.value
        reasonList.add(
            ChoiceModel(
                curReason,
                ResourceUtil.getString(R.string.common_porn),
                true
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.MALICIOUS_INSULTS.value,
                ResourceUtil.getString(R.string.common_malicious_insults)
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.SWINDLE.value,
                ResourceUtil.getString(R.string.common_fraud)
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.VIOLENCE.value,
                ResourceUtil.getString(R.string.common_violence)
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.ADS.value,
                ResourceUtil.getString(R.string.common_ads)
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.HARASSMENT.value,
                ResourceUtil.getString(R.string.common_harassment)
            )
        )
        // This entry takes its label from the enum's reportReasonDesc rather than from a string
        // resource.
        reasonList.add(
            ChoiceModel(
                ReportReason.UNDERAGE.value,
                ReportReason.UNDERAGE.reportReasonDesc
            )
        )
        reasonList.add(
            ChoiceModel(
                ReportReason.OTHER.value,
                ResourceUtil.getString(R.string.common_other)
            )
        )
        binding.rvChoice.setChoiceModelList(reasonList)
        // The button is enabled only while something is chosen. Clearing the choice leaves
        // curReason at the last id, but the disabled button stops it from being sent. Only the
        // first chosen model is read.
        binding.rvChoice.setOnCheckChangeListener(object : OnCheckChangeListener {
            override fun onCheckChanged(chosenModel: MutableList<ChoiceModel>) {
                binding.btnReport.isEnabled = chosenModel.isNotEmpty()
                if (chosenModel.isNotEmpty()) {
                    curReason = chosenModel[0].id
                }
            }
        })
        binding.btnReport.setOnClickListener {
            // A non-null reportGroupItem takes priority, so the user report in the else branch is
            // skipped even if uid is set.
            if (reportGroupItem != null) {
                reportViewModel.reportGroupUser(reportGroupItem!!, reportType ?: ReportType.OTHER, curReason)
            } else {
                if (uid == 0L) Logger.i("tag_report", "report uid is 0, reportFrom:${reportFrom}")
                // reportFrom?.scene passes null when reportFrom was cleared by the binder.
                reportViewModel.reportUser(
                    uid,
                    reportType ?: ReportType.OTHER,
                    curReason,
                    reportItemList,
                    reportFrom?.scene
                )
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Observed with viewLifecycleOwner so the callback stops when the dialog's view is
        // destroyed. Any result other than Result.Success shows the failure toast and leaves the
        // dialog open, so the user can tap report again.
        reportViewModel.reportResult.observe(viewLifecycleOwner) {
            if (it is Result.Success) {
                ToastHelper.showToastResDuration(com.lanlatix.weparty.zalrirel.R.string.user_protect_report_success, 0)
                dismiss()
            } else {
                ToastHelper.showToastResDuration(com.lanlatix.weparty.zalrirel.R.string.user_protect_report_failed, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }
}
