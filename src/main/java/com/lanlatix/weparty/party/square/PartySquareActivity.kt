/*
 * Runs a party screen with an auto-looping top banner, a two-page pager (square and subscription
 * fragments), a create button and a reward tip. loadData requests the banners and the official
 * party config, and it keeps the config's reward info for the tip dialog. Each create click asks
 * for the config again and opens the edit screen only when canCreate is true. observeViewModel
 * shows the top banner's list, or hides the banner when the list is empty. tabIndex picks the page
 * at start-up and again when a new intent arrives.
 */
package com.lanlatix.weparty.party.square

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.banner.repo.BannerRepository
import app.banner.ui.BannerAdapter
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import activity.disableOverScroll
import activity.findBaseActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter as BaseFragmentPagerAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.banner.indicator.CircleIndicator
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.operation.banner.data.BannerInfo
import com.lanlatix.weparty.module.operation.banner.data.BannerType
import com.lanlatix.weparty.module.party.data.PartyEditType
import com.lanlatix.weparty.party.R
import com.lanlatix.weparty.party.data.partyDialogHeaderImage
import com.lanlatix.weparty.party.viewmodel.PartyViewModel
import com.lanlatix.weparty.party.viewmodel.PartyViewModelFactory
import com.lanlatix.weparty.util.handleDeepLink
import partyconfig.RoomNotifySubscriber
import statusbar.StatusBarUtil
import party.databinding.ActivityPartySquareBinding
import viewmodel.ToastHelper
import kotlin.LazyThreadSafetyMode

class PartySquareActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in initViews; the NONE mode means
     * the lazy does no locking.
     */
    private val binding: ActivityPartySquareBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPartySquareBinding.inflate(layoutInflater)
    }

    private val bannerAdapter: BannerAdapter by lazyUnsynchronized { BannerAdapter(emptyList()) }
    private val partyViewModel: PartyViewModel by viewModels { PartyViewModelFactory() }
    /**
     * Nullable, and every use goes through safe calls, so without a repository no banner is
     * requested and no banner list is observed.
     */
    private val bannerViewModel: BannerRepository? by lazyUnsynchronized { OperationModule.getInviteViewModel(this) }
    /**
     * Stays null until a config load succeeds, so tip clicks before then do nothing.
     */
    private var rewardInfo: RoomNotifySubscriber? = null

    /**
     * Public so the argument binder can write it; a null value makes selectTab leave the current
     * page.
     */
    var tabIndex: Int? = 0

    private lateinit var partyPageAdapter: PartyPageAdapter

    override fun initViews() {
        super.initViews()
        StatusBarUtil.applyStatusBar(this)
        setContentView(binding.root)

        binding.banner.apply {
            // The banner advances every 3000 ms, with corners rounded by 12 dp converted to
            // pixels.
            setLoopTime(3000)
            addBannerLifecycleObserver(this@PartySquareActivity)
            setBannerRound(DensityUtil.dp2px(12f).toFloat())
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter)

            indicator.indicatorConfig.apply {
                setNormalWidth(DensityUtil.dp2px(5f))
                setNormalColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF))
                setSelectedWidth(DensityUtil.dp2px(5f))
                setSelectedColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
                setIndicatorSpace(DensityUtil.dp2px(6f))
            }

            // A click is ignored for items that are not BannerInfo or whose icon is empty, even
            // when a url is set.
            setOnBannerListener { item, _ ->
                val bannerInfo = item as? BannerInfo ?: return@setOnBannerListener
                if (bannerInfo.icon.isEmpty()) return@setOnBannerListener
                findBaseActivity()?.handleDeepLink(bannerInfo.url)
            }
        }

        partyPageAdapter = PartyPageAdapter()
        binding.viewPage.apply {
            adapter = partyPageAdapter
        }
        // With saving disabled the ViewPager2 does not restore its own state, so the page shown
        // comes from selectTab and tabIndex.
        binding.viewPage.isSaveEnabled = false
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; the type
        // check guards the cast.
        val childAt = binding.viewPage.getChildAt(0)
        if (childAt is RecyclerView) {
            childAt.disableOverScroll()
        }

        binding.tabLayout.attachAdapter(binding.viewPage, partyPageAdapter, 0)
        selectTab(tabIndex)
        binding.btnCreate.setOnClickListener {
            showLoadingDialog()
            // Observes the LiveData returned for this click; the loading dialog is dismissed on
            // any result, but only Success leads to navigation or the limit toast.
            partyViewModel.getPartyActivityOfficialConfig(false).observe(this) {
                dismissLoadingDialog()
                when (it) {
                    is Result2.Success -> {
                        if (it.data.canCreate) {
                            Router.build(this, "/party/edit_party")
                                .withExtra("extra_edit_type", PartyEditType.Create.type)
                                .navigate()
                        } else {
                            ToastHelper.showToast(
                                ResourceUtil.getString(
                                    R.string.party_create_activity_limit
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
        binding.tvCreateTip.setOnClickListener {
            // 活动信息
            rewardInfo?.let { info ->
                val builder = StringBuilder(ResourceUtil.getString(R.string.party_activity_reward_title))
                // Each reward goes on its own numbered line starting at 1, e.g. rewards A and B
                // give the title, then "1.A", then "2.B".
                info.rewards
                    .forEachIndexed { index, item ->
                        builder.append("\n")
                            .append("${index + 1}.")
                            .append(item)
                    }

                // The dialog is built with setCancelable(false).
                CommonDialog.Builder()
                    .setHeaderImage(partyDialogHeaderImage)
                    .setTitle(info.title)
                    .setTitleColor(com.lanlatix.weparty.R.color.color_FFFF8811)
                    .setContentGravity(Gravity.START)
                    .setContent(builder.toString())
                    .setCancelable(false)
                    .build().show(supportFragmentManager)
            }
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only the ACTIVITY_SQUARE_TOP_BANNER entry of the map is observed; a missing entry leaves
        // the banner as laid out.
        bannerViewModel?.getBannerLiveDataMap()?.get(BannerType.ACTIVITY_SQUARE_TOP_BANNER)?.observe(this) {
            if (it.isNotEmpty()) {
                binding.banner.visibility = View.VISIBLE
                bannerAdapter.setData(it)
            } else {
                binding.banner.visibility = View.GONE
            }
        }
    }

    override fun loadData() {
        super.loadData()
        bannerViewModel?.requestBanners(listOf(BannerType.ACTIVITY_SQUARE_TOP_BANNER))
        // Only the reward is taken from this result; a non-Success result keeps any rewardInfo
        // held from before.
        partyViewModel.getPartyActivityOfficialConfig(false).observe(this) {
            when (it) {
                is Result2.Success -> {
                    it.data.reward.apply {
                        rewardInfo = this
                    }

                }
                else -> {

                }
            }
        }
    }

    private fun selectTab(index: Int?) {
        // Null means no tab was asked for, so the pager stays where it is.
        if (index == null) return
        binding.viewPage.currentItem = index
    }

    /**
     * tabIndex is bound again from the new intent, so this selects the tab it asks for (without
     * one, the tab bound before) and refreshes the party list.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the held intent first because the binder reads target.intent when Router.inject
        // runs next.
        setIntent(intent)
        Router.inject(this)
        selectTab(tabIndex)
        partyViewModel.getPartyActivityList()
    }

    inner class PartyPageAdapter : BaseFragmentPagerAdapter(this) {
        /**
         * Fixed at two pages; position 0 is the square page and any other position is the
         * subscription page.
         */
        override fun getItemCount() = 2

        override fun getPageTitle(position: Int): String {
            return if (position == 0) ResourceUtil.getString(R.string.party_square) else ResourceUtil.getString(R.string.party_subscription)
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) PartySquareFragment() else SubscriptionPartyFragment()
        }
    }
}
