/*
 * Base for the pages of one flow: each page finds which page it is from the flow data in a view
 * model it shares with its parent fragment. On start it marks that page START in the view model
 * and reports a PAGE stat event ending in "_start". On stop it marks the same page END and reports
 * a matching "_end" event.
 */
package com.lanlatix.weparty.operation.allalix.fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.operation.allalix.data.AllaLixPage
import com.lanlatix.weparty.operation.allalix.data.AllaLixPageStatus
import com.lanlatix.weparty.operation.allalix.stat.AllaLixStatEvent
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixViewModel

open class BaseAllaLixFlowFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    // Scoped to the parent fragment so every page of the flow shares one view model.
    val viewModel by viewModels<AllaLixViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Set in onStart and reused in onStop, so the END status and event name the same page as the
     * START. It stays null until the first onStart.
     */
    private var currentPage: AllaLixPage? = null

    override fun onStart() {
        super.onStart()
        // Found again on every start, so a restarted page picks up a pageType that has changed
        // since.
        currentPage = AllaLixPage.fromViewTag(viewModel.flowData?.pageType)
        viewModel.updatePageStatus(currentPage, AllaLixPageStatus.START)
        AllaLixStatEvent(AllaLixStatEvent.Action.PAGE).apply {
            pageKey.setValue(currentPage?.viewTag + "_start")
            // String templates print missing ids as "null", so a missing sub-id gives "42_null".
            idKey.setValue("${viewModel.flowData?.redPacketId}_${viewModel.flowData?.redPacketSubId}")
        }.report()
    }

    override fun onStop() {
        super.onStop()
        viewModel.updatePageStatus(currentPage, AllaLixPageStatus.END)
        AllaLixStatEvent(AllaLixStatEvent.Action.PAGE).apply {
            pageKey.setValue(currentPage?.viewTag + "_end")
            idKey.setValue("${viewModel.flowData?.redPacketId}_${viewModel.flowData?.redPacketSubId}")
        }.report()
    }
}
