/*
 * Shows a vertical list of header cards above the gift panel, chosen from the flags of the
 * selected gift. Observers set up in initViews store the gift, the custom config, the favorite
 * user ids, the rocket level and the balance in fields. Each change either rebuilds the whole list
 * through rebuildHeaders or replaces a single header in place. rebuildHeaders picks headers with
 * createHeaderItems, or with the customize-page fallback when no gift is selected. It submits them
 * to the multi-type adapter, shows or hides the RecyclerView, and may start an avatar lookup that
 * later replaces the cannot-receive header.
 */
package com.lanlatix.weparty.module.gift.header

import androidx.lifecycle.Observer
import activity.setVisibleIf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.gift.header.GiftHeaderBannerAdapter
import app.gift.header.GiftHeaderCountdownAdapter
import app.gift.header.GiftHeaderCustomAdapter
import app.gift.header.GiftHeaderHelpAdapter
import app.gift.header.GiftHeaderLimitTimeAdapter
import app.gift.header.GiftHeaderLinkAdapter
import app.gift.header.GiftHeaderLuckyAdapter
import app.gift.header.GiftHeaderPlaceholderAdapter
import app.gift.header.GiftTipAnimAdapter
import app.gift.header.SvipGiftHeaderAdapter
import app.profile.repo.UserInfoRepo
import app.ui.layout.LifecycleViewComponent
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import diff.ItemDiffCallback
import diff.RewardListDiffCallback
import gift.presenter.api.GiftDataSource
import rocket.viewmodel.RocketViewModel2

/**
 * 礼物面板 顶部bar
 */
class GiftPanelCustomHeaderComp(
    lifecycleOwner: LifecycleOwner,
    private val fcvGiftHeaderContent: RecyclerView,
    val headerListener: HeaderListChangeListener?
) : LifecycleViewComponent(lifecycleOwner) {
    /**
     * Last gift from giftDetailState; when null, rebuildHeaders falls back to
     * buildCustomizeHeaders.
     */
    private var giftInfo: GiftInfo? = null
    /**
     * Favorite user ids; createHeaderItems reads them only for exclusive gifts.
     */
    private var userIds: Set<Long>? = null
    private var customGiftConfig: CustomGiftConfig? = null
    /**
     * Stays null until the first rocket level change arrives; requestRocketLevel only asks for it
     * while it is null.
     */
    private var rocketLevel: Int? = null
    /**
     * Identity of the most recently built list; checkLoadCannotReceiveAvatarList compares against
     * it to drop stale avatar results.
     */
    private var latestHeaderList: List<RoomGiftHeader>? = null

    /**
     * Each view model is resolved from the host activity on first use and may be null; every use
     * goes through a safe call, so a missing one only turns off the headers that depend on it.
     */
    private val profileViewModel: UserInfoRepo? by lazyUnsynchronized { ProfileModule.observeDecorState(requireHostActivity()) }
    private val giftViewModel: GiftDataSource? by lazyUnsynchronized { GiftModule.observeGiftState(requireHostActivity()) }
    private val rocketViewModel: RocketViewModel2? by lazyUnsynchronized { GameModule.getGameLaunchProvider(requireHostActivity()) }

    /**
     * Diffs items with RewardListDiffCallback; initData binds one item adapter per header class
     * before the list is attached.
     */
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<ItemDiffCallback>(RewardListDiffCallback())
    }

    override fun initViews() {
        super.initViews()
        // A new gift selection always rebuilds the whole header list.
        giftViewModel?.giftDetailState?.observePending(viewLifecycleOwner, Observer<GiftInfo?> {
            giftInfo = it
            rebuildHeaders()
        })

        giftViewModel?.customGiftConfigs?.observe(viewLifecycleOwner) {
            customGiftConfig = it
            rebuildHeaders()
        }

        // Favorite ids only change the exclusive-gift header, so other gifts skip the rebuild.
        giftViewModel?.favoriteUserIds?.observePending(viewLifecycleOwner) {
            userIds = it
            val giftInfo = giftInfo
            if (giftInfo?.isExclusiveGift == true) {
                rebuildHeaders()
            }
        }

        // Rocket level and balance updates patch the limit-time header without a full rebuild.
        observeLimitTimeGift()
    }

    override fun initData() {
        super.initData()
        fcvGiftHeaderContent.also {
            // Each header class is mapped to the item adapter that renders it, so the submitted
            // list can mix header types.
            listAdapter.register(
                RoomGiftHeader.CannotReceiveIntimacyHeader::class.java,
                GiftHeaderBannerAdapter()
            )
            listAdapter.register(
                RoomGiftHeader.CpHeader::class.java,
                GiftHeaderPlaceholderAdapter()
            )
            listAdapter.register(
                RoomGiftHeader.LuckyHeader::class.java,
                GiftHeaderLuckyAdapter()
            )
            listAdapter.register(
                RoomGiftHeader.TreasureHeader::class.java,
                GiftHeaderLinkAdapter()
            )
            listAdapter.register(
                RoomGiftHeader.CustomHeader::class.java,
                GiftHeaderCustomAdapter()
            )
            listAdapter.register(
                RoomGiftHeader.LimitTimeHeader::class.java,
                GiftHeaderLimitTimeAdapter()
            )
            listAdapter.register(
                RoomGiftHeader.SvipHeader::class.java,
                SvipGiftHeaderAdapter()
            )
            listAdapter.register(
                RoomGiftHeader.ActivityHeader::class.java,
                GiftHeaderCountdownAdapter()
            )
            listAdapter.register(
                RoomGiftHeader.TrickHeader::class.java,
                GiftTipAnimAdapter()
            )
            listAdapter.register(
                RoomGiftHeader.FruitHeader::class.java,
                GiftHeaderHelpAdapter(requireHostActivity())
            )
            it.adapter = listAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
    }

    /**
     * Records the list as the latest one, then loads avatars for a cannot-receive header when it
     * has uids, and swaps in a copy with real avatar urls once the lookup succeeds.
     */
    private fun checkLoadCannotReceiveAvatarList(list: List<RoomGiftHeader>) {
        latestHeaderList = list
        if (list.isEmpty()) return
        val existData = list.firstOrNull { it is RoomGiftHeader.CannotReceiveIntimacyHeader }
                as? RoomGiftHeader.CannotReceiveIntimacyHeader
                ?: return
        if (existData.cannotReceiveUidList.isEmpty()) return
        // The set removes duplicate uids from the request, while the loop below still walks the
        // original list, so avatar order follows the uid order.
        val uids = existData.cannotReceiveUidList.toSet()
        profileViewModel?.getUsersInfoByUid(uids, true, null)?.observe(viewLifecycleOwner) { res ->
            // A result for a header list that has since been rebuilt is dropped.
            if (latestHeaderList !== list) return@observe
            when (res) {
                is Result2.Success -> {
                    val avatarUrlList = mutableListOf<String>()
                    for (uid in existData.cannotReceiveUidList) {
                        val userInfo = res.data[uid]
                        // Users missing from the result or without a url are skipped, so the
                        // avatar list can be shorter than the uid list.
                        userInfo?.url?.let { avatarUrlList.add(it) }
                    }
                    val data = RoomGiftHeader.CannotReceiveIntimacyHeader(
                        existData.cannotReceiveUidList,
                        avatarUrlList
                    )
                    // Replaces the whole list with this one header, which matches the exclusive
                    // branch of createHeaderItems, since it yields exactly one header.
                    updateHeaderList(listOf(data))
                }

                else -> {}
            }
        }
    }

    /**
     * Flags are checked in a fixed priority and only the first true one adds a header, so the
     * result has at most one item and is empty when no flag is set.
     */
    private fun createHeaderItems(giftInfo: GiftInfo): List<RoomGiftHeader> {
        val list = mutableListOf<RoomGiftHeader>()
        if (giftInfo.isExclusiveGift) {
            val coupleUids = CoupleModule.getCoupleUids()
            val cannotReceiveList = mutableListOf<Long>()
            // The current user and couple partners are excluded, e.g. favorites {1, 2, 3} with
            // current uid 1 and couple {2} leave [3], giving a cannot-receive header; favorites
            // {1, 2} leave nothing and give CpHeader.
            userIds?.toList()?.let { uidList ->
                val currentUid = ProfileModule.getCurrentUid()
                cannotReceiveList.addAll(
                    uidList.filter {
                        it != currentUid && !coupleUids.contains(it)
                    }
                )
            }
            if (cannotReceiveList.isEmpty()) {
                list.add(RoomGiftHeader.CpHeader())
            } else {
                list.add(
                    RoomGiftHeader.CannotReceiveIntimacyHeader(
                        cannotReceiveList,
                        List(cannotReceiveList.size) { "" }
                    )
                )
            }
        } else if (giftInfo.isCustomGift) {
            list.add(
                RoomGiftHeader.CustomHeader(customGiftConfig)
            )
        } else if (giftInfo.isBelriLor) {
            list.add(RoomGiftHeader.LuckyHeader())
        } else if (giftInfo.isTreasureGift) {
            list.add(RoomGiftHeader.TreasureHeader())
        } else if (giftInfo.isLimitTimeGift) {
            list.add(
                RoomGiftHeader.LimitTimeHeader(
                    rocketLevel,
                    giftInfo.limitTimeGiftExpireTs,
                    giftInfo.limitTimeGiftExpAddMultiple
                )
            )
            // The header is first built with the cached level, possibly null; the level change
            // observer later patches it.
            requestRocketLevel()
        } else if (giftInfo.isSvipGift) {
            list.add(RoomGiftHeader.SvipHeader(giftInfo.svipLevel))
        } else if (giftInfo.isActivityGift) {
            list.add(
                RoomGiftHeader.ActivityHeader(giftInfo.expireTime, giftInfo.activityUrl)
            )
        } else if (giftInfo.isTrickGift) {
            list.add(RoomGiftHeader.TrickHeader())
        } else if (giftInfo.isFruitGift) {
            list.add(RoomGiftHeader.FruitHeader())
        }
        return list
    }

    /**
     * Used when no gift is selected: only the customize page with a loaded config gets a header.
     */
    private fun buildCustomizeHeaders() : List<RoomGiftHeader> {
        if (giftViewModel?.giftPageType == GiftPageType.CUSTOMIZE) {
            customGiftConfig?.let {
                return listOf(RoomGiftHeader.CustomHeader(it))
            }
        }
        return emptyList()
    }

    private fun requestRocketLevel() {
        // No request is sent once a level is known, or when there is no room owner uid.
        if (rocketLevel != null) return
        val roomOwnerUid = RoomModule.getOwnerUid() ?: return
        rocketViewModel?.openRocket(roomOwnerUid)
    }

    private fun observeLimitTimeGift() {
        rocketViewModel?.getRocketLevelChanges()?.observe(viewLifecycleOwner) {
            // The level counts only when the second value has reached 100, e.g. level 5 with 60
            // gives 4, and level 5 with 100 gives 5.
            rocketLevel = if (it.second >= 100) it.first.level else (it.first.level - 1)
            updateLimitTimeGiftExpireTs()
        }
        giftViewModel?.balanceState?.observePending(viewLifecycleOwner) {
            // The balance value replaces the second field of the limit-time header.
            updateLimitTimeGiftExpireTs(it)
        }
    }

    private fun updateHeaderList(list: List<HeaderDiffItem>) {
        listAdapter.submitList(list)
        // The listener only learns whether any header is shown, not which one.
        headerListener?.onShownHeaderListChanged(list.isNotEmpty())
    }

    private fun rebuildHeaders() {
        val list = giftInfo?.let { createHeaderItems(it) } ?: buildCustomizeHeaders()
        updateHeaderList(list)
        // Visibility changes only here; the in-place patches in updateLimitTimeGiftExpireTs and
        // the avatar callback leave it as it is.
        fcvGiftHeaderContent.setVisibleIf(list.isNotEmpty())

        // Runs after submission so that latestHeaderList refers to the list now on screen.
        checkLoadCannotReceiveAvatarList(list)
    }

    private fun updateLimitTimeGiftExpireTs(startTime: Long? = null) {
        // Nothing happens unless a limit-time header is currently displayed.
        val existData = listAdapter.getCurrentItems().firstOrNull {
            it is RoomGiftHeader.LimitTimeHeader
        } as? RoomGiftHeader.LimitTimeHeader ?: return
        // Rebuilt with the latest rocketLevel, the given value or the existing second field, and
        // the existing third field.
        val data = RoomGiftHeader.LimitTimeHeader(
            rocketLevel,
            startTime ?: existData.startTime,
            existData.endTime
        )
        updateHeaderList(listOf(data))
    }

    /**
     * Implemented by the panel host to react when the header area gains or loses content.
     */
    interface HeaderListChangeListener {
        fun onShownHeaderListChanged(shown: Boolean)
    }
}
