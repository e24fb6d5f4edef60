/*
 * Shows a user's profile page as a two-page pager, a profile tab and a couple tab, each built by
 * the router from a path and given the viewed uid. beforeCreate hands the activity to the router
 * to fill uid, tabIndex and tab from the launch extras. onPreCreate then loads cached profile
 * data, sets up the pager and picks the first tab, and initPresenter registers view components
 * that all share the same binding and uid. onResume fetches profile, follow and intimacy data
 * again. Whether uid equals the current user decides between the owner and guest paths for
 * reporting, follow queries and the bottom mask.
 */
package com.lanlatix.weparty.profile.userprofile

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import activity.disableOverScroll
import activity.setVisibleIf
import app.common.data.LazyUtils
import app.follow.api.FollowApi
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BaseFragmentStateAdapter as BaseFragmentPagerAdapter
import com.lanlatix.weparty.commonui.widget.EmptyFragment
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.visitors.VisitorsModule
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.stat.ProfileStatEvent
import com.lanlatix.weparty.profile.userprofile.component.ProfileBgAnimViewComp
import com.lanlatix.weparty.profile.userprofile.component.ProfileBottomOperationViewComp
import com.lanlatix.weparty.profile.userprofile.component.ProfileHeaderBgViewComp
import com.lanlatix.weparty.profile.userprofile.component.ProfileSpecialAttentionBubbleComp
import com.lanlatix.weparty.profile.userprofile.component.ProfileToolBarViewComp
import com.lanlatix.weparty.profile.userprofile.component.ProfileUserBasisInfoComp
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import couple.CpService
import visitrepository.VisitRepository
import profile.binding.ActivityUserProfileBinding

class UserProfileActivity : BaseActivity() {
    /**
     * Stays 0 when no extra supplies it. Every tab fragment, component and query uses this value.
     */
    var uid: Long = 0L

    /**
     * Starting pager page. A tab value of "cp" overrides it with 1.
     */
    var tabIndex: Int = 0

    var tab: String? = null

    /**
     * Both pages pass the same uid under "extra_uid", so a fragment's arguments depend on uid
     * having been injected before the pager creates it.
     */
    private inner class ProfilePagerAdapter : BaseFragmentPagerAdapter(this@UserProfileActivity) {
        /**
         * Fixed at two pages, so every position other than 0 takes the couple branch in
         * createFragment and getPageTitle.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // When the router gives no fragment for the path, an EmptyFragment fills the page
                // so the count of two still holds.
                0 -> Router.instance.createInstanceByPath<BaseFragment>("/userProfile/profile")?.apply {
                    arguments = Bundle().apply {
                        putLong("extra_uid", uid)
                    }
                } ?: EmptyFragment()

                else -> Router.instance.createInstanceByPath<BaseFragment>("/couple")?.apply {
                    arguments = Bundle().apply {
                        putLong("extra_uid", uid)
                    }
                } ?: EmptyFragment()
            }
        }

        override fun getPageTitle(position: Int): String {
            return when (position) {
                0 -> ResourceUtil.getString(R.string.profile_profile)
                else -> ResourceUtil.getString(R.string.profile_cp)
            }
        }
    }

    /**
     * Compares on each call, so it reflects uid as injected rather than its initial 0.
     */
    private fun isSelf() = uid == ProfileModule.getCurrentUid()

    /**
     * Each of these module lookups may return null, so every call on them uses a safe call and is
     * skipped when absent.
     */
    private val coupleViewModel: CpService? by LazyUtils.lazyUnsynchronized {
        CoupleModule.observeProposal(this)
    }

    private val followViewModel: FollowApi? by LazyUtils.lazyUnsynchronized {
        FollowModule.createFollowViewModel(this)
    }

    val visitorsViewModel: VisitRepository? by LazyUtils.lazyUnsynchronized {
        VisitorsModule.getVisitorsView(this)
    }

    private lateinit var profilePageAdapter: ProfilePagerAdapter

    val binding: ActivityUserProfileBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUserProfileBinding.inflate(layoutInflater)
    }
    private val profileViewModel by viewModels<ProfileViewModel> {
        ProfileViewModelFactory()
    }

    override fun beforeCreate() {
        super.beforeCreate()
        // Must run before uid, tabIndex or tab are read.
        Router.instance.inject(this)
    }

    override fun initObservers() {
        super.initObservers()
        // Only visits to other users' profiles are reported.
        if (!isSelf()) {
            visitorsViewModel?.reportVisit(uid)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.followBtn.isSelected = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.followBtn.isSelected = true
    }

    override fun initPresenter() {
        super.initPresenter()

        // Each component gets the same binding and uid, so they all act on one view tree and one
        // user.
        ProfileHeaderBgViewComp(this, binding, uid).register()
        ProfileToolBarViewComp(this, uid, binding).register()

        ProfileUserBasisInfoComp(this, uid, binding).register()
        ProfileBottomOperationViewComp(this, uid, binding).register()
        ProfileBgAnimViewComp(binding.coverBoardAnim, binding.enterAnim, this, uid).register()
        ProfileSpecialAttentionBubbleComp(this, uid, binding).register()
    }

    override fun onPreCreate() {
        // Requests cached data first so the page can fill quickly. onResume asks for fresh data.
        profileViewModel.getUserProfileInfoFromCache(uid)
        setContentView(binding.root)

        profilePageAdapter = ProfilePagerAdapter()
        binding.profileVp.adapter = profilePageAdapter
        // The framework does not restore the pager's page, so selectTab below decides the page
        // shown after recreation.
        binding.profileVp.isSaveEnabled = false

        (binding.profileVp.getChildAt(0) as? RecyclerView)?.disableOverScroll()
        binding.tabLayout.attachAdapter(binding.profileVp, profilePageAdapter, 0)


        // For example, tabIndex 0 with tab "cp" opens page 1, the couple tab.
        if (tab == "cp") {
            tabIndex = 1
        }
        selectTab(tabIndex)
        // The bottom mask shows only when viewing someone else.
        binding.viewBottomMask.setVisibleIf(!isSelf())
    }

    override fun onResume() {
        super.onResume()

        ProfileStatEvent(CommonEventValue.Action.SHOW).apply {
            // The page is tagged MASTER on one's own profile and GUEST otherwise.
            page.setValue(if (isSelf()) ProfileStatEvent.Page.MASTER else ProfileStatEvent.Page.GUEST)
        }.send()

        profileViewModel.getUserProfileInfo(uid)

        // For another user this asks for follow status and fans info. For oneself it refreshes the
        // follow list instead.
        if (!isSelf()) {
            followViewModel?.queryFollowStatus(uid)
        }
        if (!isSelf()) {
            followViewModel?.queryFansInfo(uid)
        } else {
            followViewModel?.refreshFollowList()
        }

        // Runs for both self and others, asking only for confirmed intimacy.
        coupleViewModel?.run {
            getIntimacyInfo(
                uid = uid,
                status = IntimacyStatus.Confirmed
            )
        }
    }

    private fun selectTab(index: Int) {
        binding.profileVp.currentItem = index
    }

    companion object
}
