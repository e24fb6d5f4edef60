/*
 * Shows the visitor history screen with a transparent status bar, a back button that closes it,
 * and a title pushed below the status bar. Each time the screen resumes, it checks the user's SVIP
 * standing and puts either the visitor list or the guide into the content container. A change in
 * standing while the user is away therefore takes effect on return. currentFragment remembers the
 * last committed fragment, so a resume with unchanged standing runs no transaction.
 */
package com.lanlatix.weparty.visitors

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener as onClick
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.visitors.fragment.VisitorsGuideFragment
import com.lanlatix.weparty.visitors.fragment.VisitorsListFragment
import com.lanlatix.weparty.visitors.viewmodel.HistoryVisitorsViewModel
import app.binding.visitors.VisitorActivityBinding
import kotlin.LazyThreadSafetyMode
import level.medal.SvipUtils
import statusbar.StatusBarUtil

class HistoryVisitorsActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { VisitorActivityBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<HistoryVisitorsViewModel>()
    private var currentFragment: Fragment? = null

    override fun initViews() {
        StatusBarUtil.setTransparent(this)
        super.initViews()
        setContentView(binding.root)
        binding.ivBack.onClick {
            finish()
        }
        binding.tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The status bar is transparent and content draws under it, so the title is moved down
            // by exactly the status bar height.
            topMargin = DensityUtil.getStatusBarHeight(this@HistoryVisitorsActivity)
        }
    }

    private fun showFragment() {
        // Nothing to do when the wanted fragment is already shown
        val nextFragment: BaseFragment = (if (SvipUtils.isSvipOneOrAbove()) {
            if (currentFragment !is VisitorsListFragment) VisitorsListFragment() else null
        } else {
            if (currentFragment !is VisitorsGuideFragment) VisitorsGuideFragment() else null
        }) ?: return
        // replace removes whatever fragment currently sits in flContent before adding the new one.
        supportFragmentManager.beginTransaction()
            .replace(binding.flContent.id, nextFragment)
            .commit()
        // This is set right after commit so the next onResume compares against the fragment just
        // requested, even if the transaction has not run yet.
        currentFragment = nextFragment
    }

    override fun onResume() {
        super.onResume()
        showFragment()
    }
}
