package com.lanlatix.weparty.rank.solmedor

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import activity.setGone
import com.google.android.material.tabs.TabLayoutMediator
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.getResourceDownloader
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.rank.solmedor.constants.WealthPageType
import com.lanlatix.weparty.rank.solmedor.fragment.HonorPalaceFragment
import com.lanlatix.weparty.rank.solmedor.fragment.SolmeDorRechargeRankFragment
import com.lanlatix.weparty.rank.solmedor.fragment.SolmeDorRewardFragment
import com.lanlatix.weparty.rank.viewmodel.RankListViewModel
import app.rank.binding.SolmeDorBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import solmedor.assets.enterVideoUrl

/**
 * The wealth honour hall (/solmeDor): the honour palace, the recharge rank and the honour rewards
 * as tabs, opened on the page extra_page_type names. The pages share this activity's
 * RankListViewModel, which loads the wealth board when the hall opens; the entrance animation
 * plays over them once.
 */
class SolmeDorActivity : BaseActivity() {

    private var pageType: Int = defaultPageType()

    private val binding by lazy(LazyThreadSafetyMode.NONE) { SolmeDorBinding.inflate(layoutInflater) }

    private val rankListViewModel by viewModels<RankListViewModel>()

    private val pages = WealthPageType.entries

    fun setPageType(type: Int) {
        pageType = type
    }

    fun defaultPageType(): Int = WealthPageType.HONOR_PALACE.type

    override fun beforeCreate() {
        super.beforeCreate()
        // The page type is injected before the pager picks its first page.
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.ivHelp.setOnClickListener {
            (Router.createInstanceByPath("/solmeDor/honorRuleDialog") as BaseDialogFragment?)?.show(supportFragmentManager)
        }
        binding.vpPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size

            override fun createFragment(position: Int): Fragment = when (pages[position]) {
                WealthPageType.HONOR_PALACE -> HonorPalaceFragment.newInstance()
                WealthPageType.RECHARGE_RANK -> SolmeDorRechargeRankFragment.newInstance()
                WealthPageType.HONOR_REWARD -> SolmeDorRewardFragment.newInstance()
            }
        }
        TabLayoutMediator(binding.tlTab, binding.vpPage) { tab, position ->
            tab.text = pages[position].tabTitle
        }.attach()
        // An unknown page type opens the first page.
        binding.vpPage.setCurrentItem(pages.indexOfFirst { it.type == pageType }.coerceAtLeast(0), false)

        binding.vEnterAnim.setListener(object : PlayerListener {
            override fun onPlayEnd() {
                binding.vEnterAnim.setGone()
            }

            override fun onError(errorCode: String) {
                binding.vEnterAnim.setGone()
            }
        })
        binding.vEnterAnim.loadUrl(enterVideoUrl)
    }

    override fun loadData() {
        super.loadData()
        rankListViewModel.refreshRankList()
    }

    companion object {
        private val preloadScope = CoroutineScope(SupervisorJob() + Dispatcher.io())

        /**
         * Fetches the entrance animation ahead of the first visit (the rank module calls this when
         * it starts), so the hall opens with it in the download cache.
         */
        fun launch() {
            preloadScope.launch {
                getResourceDownloader().downloadResource(enterVideoUrl)
            }
        }
    }
}
