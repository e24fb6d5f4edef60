/*
 * Manages the header area above a room gift panel by switching among a common header, a customize
 * header and a limit-time header. Each header is a fragment in the fcv_content container, found
 * again by a fixed tag. Observers on the gift view model store the selected gift, page type,
 * custom config and recipient set in fields, and each change re-runs the matching show method.
 * updateHeader picks a header from the selected gift's flags. Each show method hides the other
 * headers, sets the root background, then either updates and shows the existing tagged fragment or
 * creates one through the router with a Bundle of arguments, while the gift's instruction list
 * drives a rolling RecyclerView.
 */
package com.lanlatix.weparty.gift.components

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.router.FragmentRouter
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel2
import com.lanlatix.weparty.gift.GiftViewModelProvider
import com.lanlatix.weparty.gift.adapter.CarItem
import com.lanlatix.weparty.gift.data.CustomGiftConfig
import com.lanlatix.weparty.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftInstruction
import com.lanlatix.weparty.gift.data.GiftPageType
import com.lanlatix.weparty.gift.data.RoomGiftHeaderType
import com.lanlatix.weparty.gift.header.RoomCustomizeGiftHeaderFragment
import com.lanlatix.weparty.gift.header.RoomGiftCommonHeaderFragment
import com.lanlatix.weparty.gift.header.RoomGiftLimitTimeHeaderFragment
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.profile.ProfileProvider
import databinding.RoomGiftPanelHeaderBinding
import couple.CoupleViewModelProvider

/**
 * Keeps the last value from each live data in fields, so a later event such as a new recipient set
 * can redraw the header without a new gift selection.
 */
class RoomGiftPanelHeaderComp(
    lifecycleOwner: LifecycleOwner,
    private val rootView: View,
    private val binding: RoomGiftPanelHeaderBinding
) : ViewComponent(lifecycleOwner) {

    private var giftInfo: GiftInfo? = null
    private var customGiftConfig: CustomGiftConfig? = null
    /**
     * Resolved on first use in observeViewModels; if the provider gives null, every gift observer
     * is skipped and the header never changes.
     */
    private val giftViewModel: GiftViewModel? by lazy {
        GiftViewModelProvider.getGiftViewModel(activity())
    }

    private val coupleViewModel: CoupleViewModel2? by lazy {
        CoupleViewModelProvider.getCoupleViewModel(viewModelStoreOwner())
    }

    /**
     * Recipient uids from the latest emission; null until then, which showExclusiveHeader treats
     * as an empty set.
     */
    private var sendUidSet: Set<Long>? = null

    private val giftInstructionAdapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }

    /**
     * Starts as NORMAL, so showCustomizeHeader and showExclusiveHeader return early until the page
     * type live data reports CUSTOMIZE or EXCLUSIVE.
     */
    private var pageType = GiftPageType.NORMAL

    /**
     * The adapter is registered and attached before the observers start, so the first instruction
     * list already has an item binder.
     */
    override fun onCreate() {
        super.onCreate()
        setupRecyclerView()
        observeViewModels()
    }

    /**
     * Hides the header only when a fragment with this tag and type exists, so an absent header is
     * a no-op; commitAllowingStateLoss lets the hide run even after state is saved.
     */
    private fun hideCommonHeader() {
        val commonGiftHeader = fragmentManager().findFragmentByTag("CommonGiftHeader")
        if (commonGiftHeader is RoomGiftCommonHeaderFragment) {
            fragmentManager().beginTransaction()
                .hide(commonGiftHeader)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Same lookup-and-hide as hideCommonHeader, for the customize header tag.
     */
    private fun hideCustomizeHeader() {
        val fragment = fragmentManager().findFragmentByTag("CustomizeGiftHeader")
        if (fragment is RoomCustomizeGiftHeaderFragment) {
            fragmentManager().beginTransaction()
                .hide(fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Same lookup-and-hide as hideCommonHeader, for the limit-time header tag.
     */
    private fun hideLimitTimeHeader() {
        val fragment = fragmentManager().findFragmentByTag("LimitTimeGiftHeader")
        if (fragment is RoomGiftLimitTimeHeaderFragment) {
            fragmentManager().beginTransaction()
                .hide(fragment)
                .commitAllowingStateLoss()
        }
    }

    private fun setupRecyclerView() {
        // Passes 24dp, converted to pixels for the device density, as the roll distance.
        binding.rvInstruction.setRollDistancePx(DensityUtil.dp2px(24f))
        binding.rvInstruction.layoutManager = LinearLayoutManager(context(), RecyclerView.VERTICAL, false)
        // Each GiftInstruction item is drawn by CarItem.
        giftInstructionAdapter.register(GiftInstruction::class.java, CarItem())
        binding.rvInstruction.adapter = giftInstructionAdapter
    }

    private fun observeViewModels() {
        giftViewModel?.selectedGiftInfoLiveData()?.observeData(lifecycleOwner()) {
            giftInfo = it
            // For an empty list the roller is stopped and reset to the first row, and the view is
            // made INVISIBLE rather than GONE, so it keeps its layout space.
            if (it.instruction.isEmpty()) {
                binding.rvInstruction.stop()
                binding.rvInstruction.scrollToPosition(0)
                binding.rvInstruction.isInvisible = true
            } else {
                binding.rvInstruction.isInvisible = false
                giftInstructionAdapter.setAdapterItems(it.instruction)
                // All items are replaced, so the whole list is refreshed before rolling restarts.
                giftInstructionAdapter.notifyDataSetChanged()
                binding.rvInstruction.start()
            }
            // The header is recomputed on every selection, even when only the instructions differ.
            updateHeader()
        }

        giftViewModel?.pageTypeLiveData()?.observeData(lifecycleOwner()) {
            pageType = it
            // On the backpack page the top-rounded background is used and the common and customize
            // headers are hidden; the header is chosen again only on the next gift selection.
            if (pageType == GiftPageType.BACKPACK) {
                applyHeaderBackground(false)
                hideCommonHeader()
                hideCustomizeHeader()
            }
        }

        // Each config goes through showCustomizeHeader, which ignores it unless the page type is
        // CUSTOMIZE.
        giftViewModel?.customGiftConfigLiveData()?.observe(lifecycleOwner()) {
            customGiftConfig = it
            showCustomizeHeader()
        }

        giftViewModel?.sendUidSetLiveData()?.observeData(lifecycleOwner()) {
            sendUidSet = it
            // A new recipient set redraws the header only for an exclusive gift, since only that
            // header depends on the recipients.
            if (giftInfo?.isExclusiveGift == true) {
                showExclusiveHeader()
            }
        }
    }

    /**
     * true gives common_black_bg and false the top-radius-20 background; the exclusive, customize
     * and common headers pass true, while the plain and limit-time cases pass false.
     */
    private fun applyHeaderBackground(isExclusive: Boolean) {
        if (isExclusive) {
            rootView.setBackgroundResource(R.drawable.common_black_bg)
        } else {
            rootView.setBackgroundResource(R.drawable.common_black_top_radius_20_bg)
        }
    }

    private fun showCommonHeader(type: RoomGiftHeaderType) {
        hideLimitTimeHeader()
        hideCustomizeHeader()
        applyHeaderBackground(true)
        val fragment = fragmentManager().findFragmentByTag("CommonGiftHeader")
        // An existing fragment is given the type directly; a new one gets it as an argument under
        // extra_header_type and is added, not replaced, so the other header fragments stay in the
        // container.
        if (fragment is RoomGiftCommonHeaderFragment) {
            fragment.showGiftHeader(type)
            fragmentManager().beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss()
        } else {
            val headerFragment = FragmentRouter.createFragment("/room/common_gift_header") as BaseFragment?
            if (headerFragment != null) {
                val page = Bundle()
                page.putSerializable("extra_header_type", type)
                headerFragment.arguments = page
                fragmentManager().beginTransaction()
                    .add(R.id.fcv_content, headerFragment, "CommonGiftHeader")
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun showCustomizeHeader() {
        // Needs both a config and the CUSTOMIZE page; if either is missing, the headers stay as
        // they are.
        val customConfig = customGiftConfig ?: return
        if (pageType != GiftPageType.CUSTOMIZE) return
        hideLimitTimeHeader()
        hideCommonHeader()
        applyHeaderBackground(true)
        val fragment = fragmentManager().findFragmentByTag("CustomizeGiftHeader")
        if (fragment is RoomCustomizeGiftHeaderFragment) {
            fragment.update(customConfig)
            fragmentManager().beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss()
        } else {
            val bars = FragmentRouter.createFragment("/room/customize_gift_header") as BaseFragment?
            if (bars != null) {
                val page = Bundle()
                // The argument copy has an empty uidList, while an existing fragment gets the full
                // config through update.
                page.putParcelable("extra_custom_gift_info", customConfig.copy(uidList = emptyList()))
                bars.arguments = page

                // replace removes every fragment in fcv_content, including the other tagged
                // headers, so later lookups miss them and they are created again.
                fragmentManager().beginTransaction()
                    .replace(R.id.fcv_content, bars, "CustomizeGiftHeader")
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun showExclusiveHeader() {
        if (pageType != GiftPageType.EXCLUSIVE) return
        hideLimitTimeHeader()
        hideCustomizeHeader()
        applyHeaderBackground(true)
        // Removes the user's own uid from the recipients; for example {1, 2, 3} with my uid 2
        // gives {1, 3}.
        val uidSet = mutableSetOf<Long>().apply {
            addAll(sendUidSet?.filter { it != ProfileProvider.getMyUid() } ?: emptyList())
        }
        // The observer of an earlier recipient set is dropped, so only this set draws the header.
        coupleViewModel?.cpUidSetLiveData()?.removeObservers(lifecycleOwner())
        // On each couple-set emission, recipients missing from receivedSet are collected: with
        // uidSet {1, 3} and receivedSet {1} the list is [3], which gives
        // CannotReceiveIntimacyGift; with receivedSet {1, 3}, or with no recipients at all, it
        // gives CPGift.
        coupleViewModel?.cpUidSetLiveData()?.observe(lifecycleOwner()) { receivedSet ->
            val cannotReceiveUidSet = mutableListOf<Long>()
            uidSet.forEach {
                if (!receivedSet.contains(it)) {
                    cannotReceiveUidSet.add(it)
                }
            }
            val giftHeaderType = if (cannotReceiveUidSet.isNotEmpty()) {
                RoomGiftHeaderType.CannotReceiveIntimacyGift
            } else {
                RoomGiftHeaderType.CPGift
            }
            val fragment = fragmentManager().findFragmentByTag("CommonGiftHeader")
            // An existing fragment gets the uid list through the map, and a new fragment gets it
            // under the same key in its Bundle.
            if (fragment is RoomGiftCommonHeaderFragment) {
                if (giftHeaderType == RoomGiftHeaderType.CannotReceiveIntimacyGift) {
                    fragment.showGiftHeader(
                        giftHeaderType,
                        mapOf(
                            "key_cannot_receive_uid_list" to cannotReceiveUidSet.toLongArray()
                        )
                    )
                } else {
                    fragment.showGiftHeader(RoomGiftHeaderType.CPGift)
                }
                fragmentManager().beginTransaction()
                    .show(fragment)
                    .commitAllowingStateLoss()
            } else {
                val headerFragment = FragmentRouter.createFragment("/room/common_gift_header") as BaseFragment?
                if (headerFragment != null) {
                    val page = Bundle()
                    page.putSerializable("extra_header_type", giftHeaderType)
                    if (giftHeaderType == RoomGiftHeaderType.CannotReceiveIntimacyGift) {
                        page.putLongArray("key_cannot_receive_uid_list", cannotReceiveUidSet.toLongArray())
                    }
                    headerFragment.arguments = page
                    // replace also removes the customize and limit-time fragments from the
                    // container.
                    fragmentManager().beginTransaction()
                        .replace(R.id.fcv_content, headerFragment, "CommonGiftHeader")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    private fun updateHeader() {
        // The flags are checked in a fixed order and the first match wins, so a gift that is both
        // exclusive and limit-time shows the exclusive header; a gift with no flag set hides every
        // header and uses the top-rounded background.
        val giftInfo = this.giftInfo ?: return
        if (giftInfo.isExclusiveGift) {
            // 专属
            showExclusiveHeader()
        } else if (giftInfo.isCustomGift) {
            // 定制
            showCustomizeHeader()
        } else if (giftInfo.isBelriLor) {
            // 幸运
            showCommonHeader(RoomGiftHeaderType.BelriLor)
        } else if (giftInfo.isTreasureGift) {
            // 宝藏
           showCommonHeader(RoomGiftHeaderType.TreasureGift)
        } else if (giftInfo.isLimitTimeGift) {
            // The limit-time header uses the top-rounded background.
            showLimitTimeHeader()
        } else {
            applyHeaderBackground(false)
            hideCommonHeader()
            hideCustomizeHeader()
            hideLimitTimeHeader()
        }
    }

    private fun showLimitTimeHeader() {
        hideCommonHeader()
        hideCustomizeHeader()
        applyHeaderBackground(false)
        val limitTimeGiftHeaderFragment = fragmentManager().findFragmentByTag("LimitTimeGiftHeader")
        if (limitTimeGiftHeaderFragment is RoomGiftLimitTimeHeaderFragment) {
            fragmentManager().beginTransaction()
                .show(limitTimeGiftHeaderFragment)
                .commitAllowingStateLoss()
            // Missing expiry or multiple values are passed as 0.
            limitTimeGiftHeaderFragment.setDesc(
                giftInfo?.limitTimeGiftExpireTs ?: 0,
                giftInfo?.limitTimeGiftExpAddMultiple ?: 0
            )
        } else {
            val fragment = FragmentRouter.createFragment("/room/limit_time_gift_header") as BaseFragment?
            if (fragment != null) {
                // Arguments are set only when a gift is selected, but the fragment is added either
                // way.
                giftInfo?.let {
                    val limitTimeGiftExpireTs = it.limitTimeGiftExpireTs
                    fragment.arguments = Bundle().apply {
                        putLong("extra_limit_time_gift_info_time", limitTimeGiftExpireTs)
                        giftInfo?.let { info ->
                            putLong("extra_limit_time_gift_info_exp", info.limitTimeGiftExpAddMultiple)
                        }
                    }
                }

                fragmentManager().beginTransaction()
                    .add(R.id.fcv_content, fragment, "LimitTimeGiftHeader")
                    .commitAllowingStateLoss()
            }
        }
    }
}
