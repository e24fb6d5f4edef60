/*
 * Hosts a multi-step report flow for one user in a single content container, swapping step
 * fragments as the flow advances. Router injects the uid in beforeCreate, and initObservers asks
 * the profile view model for that user's info. A successful result stores the info on
 * ReportViewModel and shows the type step; any other result shows the network error view. Later
 * steps follow ReportViewModel's success LiveData: the group flag opens the reason step, the user
 * flag the chat step and the single flag the photo step. Each show method reuses a fragment found
 * by its tag before creating a new one.
 */
package com.lanlatix.weparty.zalrirel.report

import androidx.activity.viewModels
import app.zalrirel.binding.ActivityReportBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.zalrirel.R
import com.lanlatix.weparty.zalrirel.viewmodel.ReportViewModel
import app.common.data.LazyUtils
import app.common.data.Result2
import statusbar.StatusBarUtil

internal class ReportActivity : BaseActivity() {
    /**
     * Created on first use. NONE skips locking, so the binding must only be touched from the main
     * thread, where these lifecycle callbacks run.
     */
    private val binding: ActivityReportBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityReportBinding.inflate(layoutInflater) }

    private val viewModel: ReportViewModel by viewModels()
    private val profileViewModel by LazyUtils.lazyUnsynchronized { ProfileModule.observeDecorState(this) }

    /**
     * Zero means no uid was supplied; initObservers then finishes the activity instead of loading
     * a profile.
     */
    var reportUid = 0L

    fun showSelectType() {
        val reportTypeFragment = (supportFragmentManager.findFragmentByTag("select_report_type") as? SelectReportTypeFragment)
            .let {
                // If a fragment with this tag is still held but detached, the method returns
                // without a transaction. A live fragment is reused; otherwise a fresh one is
                // built.
                if (it != null && it.isDetached) return
                else it ?: SelectReportTypeFragment.newInstance()
            }
        // This step adds no back stack entry, so it stays the base screen that back navigation
        // from the later steps returns to.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, reportTypeFragment, "select_report_type")
            .commit()
    }

    fun showSelectReason() {
        val fragment = (supportFragmentManager.findFragmentByTag("select_report_reason") as? SelectReportReasonFragment)
            .let {
                if (it != null && it.isDetached) return
                // The reason step reports the user this screen was opened for, with the chosen type
                // and the items chosen for it (the photo step's photos).
                else it ?: SelectReportReasonFragment.newInstance().apply { uid = reportUid; reportType = viewModel.reportType; reportItemList = viewModel.itemList }
            }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment, "select_report_reason")
            .addToBackStack("select_report_reason")
            .commit()
    }

    fun showSelectChat() {
        val fragment = (supportFragmentManager.findFragmentByTag("select_report_chat") as? SelectReportChatFragment)
            .let {
                if (it != null && it.isDetached) return
                // The chat step lists the messages of the user this screen was opened for.
                else it ?: SelectReportChatFragment.newInstance().apply { uid = reportUid }
            }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment, "select_report_chat")
            .addToBackStack("select_report_chat")
            .commit()
    }

    fun showSelectPhoto() {
        val fragment = (supportFragmentManager.findFragmentByTag("select_report_photo") as? SelectReportPhotoFragment)
            .let {
                if (it != null && it.isDetached) return
                else it ?: SelectReportPhotoFragment.createFragment()
            }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, fragment, "select_report_photo")
            .addToBackStack("select_report_photo")
            .commit()
    }

    override fun initViews() {
        super.initViews()
        StatusBarUtil.initStatusBar(this)
        setContentView(binding.root)
        binding.topBar.backCallback = { onBackPressed() }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.groupReportSuccess.observe(this) { success ->
            if (success) showSelectReason()
        }

        viewModel.userReportSuccess.observe(this) { success ->
            if (success) showSelectChat()
        }

        viewModel.singleReportSuccess.observe(this) { success ->
            if (success) showSelectPhoto()
        }

        // When the profile view model is null, nothing is observed, so neither the type step nor
        // the error view ever appears.
        profileViewModel?.currentUserInfo?.observe(this) {
            if (it is Result2.Success) {
                viewModel.userInfo = it.data
                showSelectType()
            } else {
                showNetError()
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        // For example, a uid of 42 triggers fetchUserInfo(42, false), while a uid left at 0 closes
        // the screen.
        if (reportUid != 0L) {
            profileViewModel?.fetchUserInfo(reportUid, false)
        } else {
            finish()
        }
    }

    private fun showNetError() {
        // Uses the shared network-error drawable and text from the app module's resources, not
        // this module's.
        binding.errorView.showContent(
            com.lanlatix.weparty.R.drawable.common_net_error_ic,
            com.lanlatix.weparty.R.string.common_net_error
        )
    }
}
