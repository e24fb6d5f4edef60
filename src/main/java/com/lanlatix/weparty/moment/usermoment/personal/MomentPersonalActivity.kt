/*
 * Shows one user's moments: it hosts a MomentListFragment built for targetUid and titles the top
 * bar with that user's name. Router injection fills targetUid. Both the fragment creation and the
 * getPersonInfo request read targetUid, so both see 0 if injection has not run before them. The
 * title changes only when personInfoLiveData delivers a Success; other results leave it as it was.
 */
package com.lanlatix.weparty.moment.usermoment.personal

import androidx.activity.viewModels
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.moment.R
import com.lanlatix.weparty.moment.usermoment.square.MomentListFragment
import com.lanlatix.weparty.moment.viewmodel.MomentListViewModel
import com.lanlatix.weparty.moment.viewmodel.MomentViewModelFactory
import app.common.data.Result2 as DataResource
import app.moment.databinding.ActivityMomentPersonalBinding
import app.moment.text.ReplyTextUtils
import statusbar.StatusBarUtil

class MomentPersonalActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMomentPersonalBinding.inflate(layoutInflater) }
    private val momentListViewModel: MomentListViewModel by viewModels { MomentViewModelFactory() }

    var targetUid: Long = 0

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setup(this)
        setContentView(binding.root)
        // commitAllowingStateLoss lets the fragment swap go through even after state was saved,
        // though the swap may then be lost on restore.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fcv_content, MomentListFragment.newInstance(3, targetUid))
        }.commitAllowingStateLoss()
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        momentListViewModel.personInfoLiveData.observe(this) {
            if (it is DataResource.Success) {
                binding.topBar.setTitle(ReplyTextUtils.buildTruncatedLabel(it.data.name))
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        momentListViewModel.getPersonInfo(targetUid)
    }
}
