/*
 * Shows one couple leaderboard, chosen by the "couple_type" argument: the first five entries go
 * into a single header item, the rest become rows, and a bottom bar shows the current user's
 * couple. initViews wires the adapter, the scroll listener and the page styling. observeViewModel
 * listens to an activity-scoped CoupleRankViewModel whose three rank LiveData are shared by every
 * fragment of that activity, so each observer reacts only when coupleType matches. resumeLoadData
 * loads once the fragment is started and visible, guarded by isFirstLoad, which a matching result
 * clears and changeDataObserver sets again. Tapping an empty partner slot starts a user search
 * that leads to an invite dialog and then the invite request.
 */
package com.lanlatix.weparty.couple.rank

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.ext.isSvgaFile
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.couple.data.CoupleRankItemData
import com.lanlatix.weparty.couple.data.CoupleRankTopData
import com.lanlatix.weparty.couple.data.StyleDiffCallback
import couple.databinding.CpDialogUserInfoBinding
import couple.databinding.CoupleRankBinding as FragmentCoupleRankListBinding
import com.lanlatix.weparty.couple.datasource.local.CoupleLocalService
import com.lanlatix.weparty.couple.viewmodel.CoupleRankViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.constant.ProtectValNotEnough
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.R as AppR
import app.search.SearchUsersLauncher
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as fastLazy
import app.rank.RankListRes
import app.util.resource.ResourceUtil
import app.couple.adapter.getCoupleTypeName
import app.ui.decoration.SpaceItemDecoration
import activity.intToInt as intToPx
import activity.setGone
import activity.setInvisible
import activity.setVisible
import viewmodel.ToastHelper

class CoupleRankListFragment : BaseFragment(R.layout.fragment_couple_rank_list) {

    private val binding by viewBinding(FragmentCoupleRankListBinding::bind)

    /**
     * Scoped to the activity, so fragments for different board types share this instance and its
     * LiveData; this is why every rank observer filters by coupleType.
     */
    private val coupleRankViewModel by fastLazy {
        ViewModelProvider(requireActivity()).get(CoupleRankViewModel::class.java)
    }

    /**
     * Scoped to this fragment and built by CoupleViewModelFactory; it sends invites and, on the
     * weekly board, fetches the weekly board data.
     */
    private val coupleViewModel: CoupleViewModel by viewModels {
        CoupleViewModelFactory()
    }

    /**
     * The value can be null, because callers use safe calls; when it is null, a search result
     * triggers no profile fetch and no dialog.
     */
    private val profileViewModel by fastLazy {
        ProfileModule.observeDecorState(requireActivity())
    }

    private val downloadViewModel: DownloadViewModel by viewModels()

    private val adapter: MultiTypeListAdapter<StyleDiffCallback> by fastLazy {
        MultiTypeListAdapter()
    }

    /**
     * Number of leading entries packed into the single CoupleRankTopData header item.
     */
    private val rankListLimitedSize = 5

    /**
     * initViews overwrites this from the arguments. Any string other than the three compared
     * values matches no branch, so nothing loads and the default styling stays.
     */
    private var coupleType = "type_weekly"

    /**
     * Stays true until a result for this board type arrives. resumeLoadData reloads only while it
     * is true, so coming back to the fragment does not refetch unless changeDataObserver sets it
     * again.
     */
    private var isFirstLoad = true

    private val coupleRankList = mutableListOf<StyleDiffCallback>()

    /** 收到变更通知后，重新加载数据 */
    private val changeDataObserver = Observer<Boolean> {
        // The flag is set first so resumeLoadData passes its first-load check; if the fragment is
        // hidden or not started, the flag stays set and the reload happens on the next onResume.
        isFirstLoad = true
        resumeLoadData()
    }

    /**
     * Built lazily on the activity's result registry. initViews adds it to the lifecycle,
     * onDestroy removes it, and found uids go to onSearchUserResult.
     */
    private val searchUsersObserver by fastLazy {
        object : SearchUsersLauncher(requireActivity().activityResultRegistry) {
            override fun onUsersFound(uidList: List<Long>) {
                onSearchUserResult(uidList)
            }
        }
    }

    private fun onSearchUserResult(uidList: List<Long>) {
        if (uidList.isEmpty()) {
            return
        }
        // Only the first uid is used; any others are ignored.
        val searchUid = uidList[0]
        // 不能邀请自己
        if (searchUid == ProfileModule.currentUid) {
            return
        }

        // On success, the dialog shows the found user's avatar, short id and name, and confirming
        // sends a Couple invite with a null choice, so the stored tip preference stays unchanged.
        // On failure, only a toast is shown.
        profileViewModel?.fetchUserInfo(searchUid)?.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    // 展示 dialog 提醒绑定亲密人
                    val userInfo = it.data
                    val coupleCommonForm = getCoupleTypeName(CoupleType.Couple)
                    val coupleDialogView = CpDialogUserInfoBinding.inflate(LayoutInflater.from(context))
                    coupleDialogView.avatar.setImageUrl(userInfo.url)
                    coupleDialogView.idText.text = ResourceUtil.getString(AppR.string.common_short_id, userInfo.goodIdOrSid)
                    coupleDialogView.nameText.text = userInfo.name
                    CommonDialog.Builder()
                        .themeColor(CommonThemeColor.RED.value)
                        .topIcon(AppR.drawable.couple_become_dialog_top_ic)
                        .title(ResourceUtil.getString(R.string.couple_form, coupleCommonForm))
                        .titleColor(AppR.color.color_FFEC395A)
                        .message(ResourceUtil.getString(R.string.couple_invite_message, coupleCommonForm))
                        .customView(coupleDialogView.root)
                        .confirmText(ResourceUtil.getString(AppR.string.common_invite))
                        .onConfirm { realInviteIntimacy(searchUid, CoupleType.Couple, null) }
                        .cancelable(true)
                        .build()
                        .show(parentFragmentManager)
                }
                is Result2.Failure -> ToastHelper.showResult(it)
            }
        }
    }

    private fun openUserProfile(uid: Long?) {
        // A null uid does nothing.
        uid?.let {
            Router.instance.createRequest(requireActivity(), "/userProfile")
                .withExtra("extra_uid", it)
                .navigate()
        }
    }

    /**
     * Each known type adds a spacing decoration of -90 dp (converted to px) and sets its own
     * background color. Nothing removes an earlier decoration, so a second call would add another
     * one.
     */
    private fun setPageByType() {
        when (coupleType) {
            "type_general" -> {
                // 设置 item 间距
                binding.rvRankList.addItemDecoration(SpaceItemDecoration(-90.intToPx()))
                binding.root.setBackgroundColor(ResourceUtil.getColorByRes(AppR.color.color_FFC17AE3))
            }
            "type_wish" -> {
                // 设置 item 间距
                binding.rvRankList.addItemDecoration(SpaceItemDecoration(-90.intToPx()))
                binding.root.setBackgroundColor(ResourceUtil.getColorByRes(AppR.color.color_FFA57BF4))
            }
            "type_weekly" -> {
                // 设置 item 间距
                binding.rvRankList.addItemDecoration(SpaceItemDecoration(-90.intToPx()))
                binding.root.setBackgroundColor(ResourceUtil.getColorByRes(AppR.color.color_FF8A88F4))
            }
        }
    }

    private fun getMyRank(coupleRankResult: RankListRes?): Int {
        // A missing or empty list gives 0, which populatingMine shows as "-".
        if (coupleRankResult?.cpRankList.isNullOrEmpty()) {
            return 0
        }
        coupleRankResult?.cpRankList?.forEachIndexed { index, i ->
            val intimacyId = i.intimacyId ?: return@forEachIndexed
            // The id is split on every run of non-digits, and the current uid must equal one piece
            // exactly, so uid 20 does not match inside 1200. For example, "1001_2002" splits into
            // 1001 and 2002; if the uid is 2002 and the entry is at index 2, the method returns 3.
            // Entries without an intimacy id are skipped.
            if(intimacyId.split(Regex("\\D+")).contains(ProfileModule.currentUid.toString())){
                return index + 1
            }
        }
        return 0
    }

    private fun loadRankData() {
        // "type_general" loads the week rank, "type_wish" loads the month rank, and "type_weekly"
        // loads the day rank; results come back through the LiveData observed in observeViewModel.
        when (coupleType) {
            "type_general" -> {
                coupleRankViewModel.loadWeekRank()
            }
            "type_wish" -> {
                coupleRankViewModel.loadMonthRank()

            }
            "type_weekly" -> {
                coupleRankViewModel.loadDayRank()
                // The weekly board fetch runs only when the shared view model has a selected time.
                coupleRankViewModel.selectedTime?.let {
                    coupleViewModel.getCpWeeklyRankBoard(it)
                }
            }
        }
    }

    private fun populatingListData(coupleRankResult: RankListRes) {
        // Both lists are emptied so rows from an earlier result do not stay behind.
        adapter.clear()
        coupleRankList.clear()

        // With 12 entries, headList is entries 0–4 and bodyList is entries 5–11, so the adapter
        // gets 1 header plus 7 rows. With 3 entries, bodyList is null and only the header is
        // shown. A null list gives a header built from null.
        val headList = coupleRankResult.cpRankList?.subList(0, rankListLimitedSize.coerceAtMost(coupleRankResult.cpRankList?.size ?: 0))
        val bodyList = if ((coupleRankResult.cpRankList?.size ?: 0) > rankListLimitedSize) {
            coupleRankResult.cpRankList?.subList(rankListLimitedSize, coupleRankResult.cpRankList?.size ?: 0)
        } else {
            null
        }
        coupleRankList.add(CoupleRankTopData(headList))
        bodyList?.forEach {
            coupleRankList.add(CoupleRankItemData(it))
        }
        adapter.setItems(coupleRankList)
    }

    private fun populatingMine(rankListRes: RankListRes) {
        var cpRankInfoList: List<RankListItemData>? = null
        if (rankListRes.cpUserRankInfo == null
            || rankListRes.cpUserRankInfo == null
            || rankListRes.cpUserRankInfo?.boardRankInfos == null
            || rankListRes.cpUserRankInfo!!.boardRankInfos!!.isEmpty()
        ) {
            // Placeholder state: the current user alone, a "no couple" icon in the partner slot,
            // rank "-", score 0, and a 7 dp partner margin.
            binding.rankBottom.tvMyRank.text = "-"
            binding.rankBottom.ivCoupleMale.setImageUrl(ProfileModule.currentUserInfo?.url)
            binding.rankBottom.tvCoupleNameMale.setNameWithColor(ProfileModule.currentUserInfo)
            binding.rankBottom.tvCoupleNameFemale.setInvisible()
            binding.rankBottom.ivCoupleFemale.setActualImageResource(R.drawable.couple_rank_none_couple_ic)
            binding.rankBottom.ivCoupleFemale.setOnClickListener(null)
            binding.rankBottom.tvScore.text = "0"
            val params = binding.rankBottom.ivCoupleFemale.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = 7.intToPx()
            binding.rankBottom.ivCoupleFemale.layoutParams = params
        } else {
            cpRankInfoList = rankListRes.cpUserRankInfo?.boardRankInfos
            // The first board entry is treated as the user and the second as the partner. With a
            // single entry, getOrNull gives null, so the partner avatar and name receive null.
            val me = cpRankInfoList?.get(0)
            val couple = cpRankInfoList?.getOrNull(1)
            val rank: Int = getMyRank(rankListRes)
            var ring = rankListRes.cpUserRankInfo?.ringResUrl
            // A rank of 0 from getMyRank, meaning the user was not found in the list, is shown as
            // "-".
            binding.rankBottom.tvMyRank.text = if (rank == 0) "-" else rank.toString()
            binding.rankBottom.ivCoupleMale.setImageUrl(me?.userInfo?.url)
            binding.rankBottom.ivCoupleFemale.setImageUrl(couple?.userInfo?.url)
            binding.rankBottom.tvCoupleNameMale.setDisplayNameWithColor(me?.userInfo)
            binding.rankBottom.tvCoupleNameFemale.setDisplayNameWithColor(couple?.userInfo)
            binding.rankBottom.ivCoupleFemale.setOnClickListener {
                openUserProfile(couple?.userInfo?.uid)
            }
            binding.rankBottom.liveMarkMale.setInvisible()
            binding.rankBottom.liveMarkFemale.setInvisible()
            // The animated ring is used only for a non-empty SVGA url. Otherwise the static heart
            // is shown and the animation is stopped, so an animation started by an earlier result
            // does not keep running while hidden.
            if (!rankListRes.cpUserRankInfo?.ringResUrl.isNullOrEmpty() && ring != null && ring.isSvgaFile()) {
                binding.rankBottom.ivCoupleDiamond.setVisible()
                binding.rankBottom.ivCoupleDiamondStatic.setGone()
                // svga加载
                binding.rankBottom.ivCoupleDiamond.setUrl(ring)
                binding.rankBottom.ivCoupleDiamond.startAnimation()
            } else {
                // 静态图片
                binding.rankBottom.ivCoupleDiamondStatic.setVisible()
                binding.rankBottom.ivCoupleDiamond.setGone()
                binding.rankBottom.ivCoupleDiamond.stopAnimation()
                binding.rankBottom.ivCoupleDiamondStatic.setImageResource(R.drawable.couple_rank_ring_heart_ic)
            }
            val params = binding.rankBottom.ivCoupleFemale.layoutParams as ConstraintLayout.LayoutParams
            // 24 dp when a couple is shown, compared with 7 dp in the placeholder state.
            params.leftMargin = 24.intToPx()
            binding.rankBottom.ivCoupleFemale.layoutParams = params
            binding.rankBottom.tvScore.text = "${rankListRes.cpUserRankInfo?.rankScore ?: 0L}"
        }

        // Only the general board has its own bottom background; the wish and weekly boards share
        // one.
        binding.viewRankBottomBg.setBackgroundResource(if (coupleType == "type_general") R.drawable.couple_rank_general_list_bottom_bg else R.drawable.couple_rank_wish_list_bottom_bg)

        // 查看我自己的Profile
        binding.rankBottom.ivCoupleMale.setOnClickListener {
            openUserProfile(ProfileModule.currentUid)
        }

        // This is set after both branches, so it is the listener the partner avatar keeps. If the
        // second board entry has a uid, that profile opens; otherwise the user search starts, and
        // its result goes to onSearchUserResult.
        binding.rankBottom.ivCoupleFemale.setOnClickListener {
            rankListRes.cpUserRankInfo?.boardRankInfos?.getOrNull(1)?.userInfo?.uid?.let {
                openUserProfile(it)
            } ?: run {
                searchUsersObserver.launch(1, null, ResourceUtil.getString(R.string.couple_invite_bind_cp))
            }
        }
    }

    private fun populatingViewData(coupleRankResult: RankListRes?) {
        // The refresh is ended before the null check, so even a null result stops the refresh
        // indicator.
        binding.swipeRefreshLayout.finishRefresh()
        if (coupleRankResult == null) return
        populatingListData(coupleRankResult)
        populatingMine(coupleRankResult)
    }

    private fun realInviteIntimacy(searchUid: Long, type: CoupleType, selectedNotPrompt: Boolean?) {
        coupleViewModel.inviteIntimacy(searchUid, type).observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    showInvitationSendTip()
                    // The stored tip preference changes only for callers that pass a non-null
                    // choice; the search-dialog path passes null.
                    selectedNotPrompt?.let { notPrompt ->
                        CoupleLocalService.setShowInviteCoupleRechargeTip(!notPrompt)
                    }
                }
                is Result2.Failure -> {
                    // When the activity is no longer valid, the dialogs below are skipped and only
                    // a toast is shown.
                    if (ActivityUtil.isActivityInvalid(context)) {
                        ToastHelper.showFailure(it)
                        return@observe
                    }
                    val failureResult = it.error
                    // Not enough currency opens the wallet dialog and shows a toast. Not enough
                    // protect value offers a jump to the guard page. Any other error shows only a
                    // toast.
                    if (failureResult is CurrencyNotSufficientError) {
                        activity?.let {
                            WalletModule.showWalletNotSufficientDialog(it, parentFragmentManager)
                        }
                        ToastHelper.showFailure(it)
                    } else if (failureResult is ProtectValNotEnough) {
                        CommonDialog.Builder()
                            .message(ResourceUtil.getString(R.string.couple_guard_warn))
                            .confirmText(ResourceUtil.getString(R.string.couple_protect))
                            .onConfirm {
                                // The invited uid is passed to the guard page as "extra_cp_uid".
                                Router.instance.createRequest(requireContext(), "/guard")
                                    .withExtra("extra_cp_uid", searchUid)
                                    .navigate()
                            }
                            .build()
                            .show(parentFragmentManager)
                    } else {
                        ToastHelper.showFailure(it)
                    }
                }
            }
        }
    }

    private fun resumeLoadData() {
        // No loading happens unless the fragment is at least started and currently visible.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        if (!isVisible) {
            return
        }
        if (isFirstLoad) {
            // A placeholder header with null data is shown so the header appears before the load
            // returns.
            coupleRankList.clear()
            coupleRankList.add(CoupleRankTopData(null))
            adapter.setItems(coupleRankList)
            loadRankData()
        }
    }

    private fun showInvitationSendTip() {
        CommonDialog.Builder()
            .themeColor(CommonThemeColor.RED.value)
            .message(ResourceUtil.getString(AppR.string.couple_invited_sent))
            .cancelable(false)
            .build().show(parentFragmentManager)
    }

    override fun initViews() {
        super.initViews()
        lifecycle.addObserver(searchUsersObserver)
        // A missing argument falls back to the weekly board.
        coupleType = arguments?.getString("couple_type") ?: "type_weekly"
        // 列表
        binding.rvRankList.layoutManager = LinearLayoutManager(context)
        adapter.register(CoupleRankItemData::class.java, CoupleRankListItemBinder { uid ->
            openUserProfile(uid)
        })
        // The header binder receives the board type and this fragment's download view model, and
        // opens profiles through openUserProfile.
        adapter.register(CoupleRankTopData::class.java, CoupleRankListTopItemBinder(this, coupleType, downloadViewModel) { uid ->
            openUserProfile(uid)
        })
        binding.rvRankList.adapter = adapter

        binding.rvRankList.addOnScrollListener(scrollListener)

        // Pull-to-refresh is turned off here; the listener still reloads the current board if a
        // refresh is triggered some other way.
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadRankData()
        }
        setPageByType()
    }

    override fun observeViewModel() {
        // This observer is not tied to the view lifecycle and is removed only in onDestroy. The
        // lifecycle check in resumeLoadData keeps it from loading while the fragment is not
        // started.
        coupleRankViewModel.loadingLiveData.observeForever(changeDataObserver)

        coupleRankViewModel.dayRankLiveData.observe(viewLifecycleOwner) { result ->
            if (coupleType != "type_weekly") return@observe
            if (result == null) return@observe
            // Clearing the flag stops later onResume calls from loading again.
            isFirstLoad = false
            populatingViewData(result)
        }

        coupleRankViewModel.weekRankLiveData.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            if (coupleType == "type_general") {
                isFirstLoad = false
                populatingViewData(result)
            }
        }

        coupleRankViewModel.monthRankLiveData.observe(viewLifecycleOwner) { result -> // 心愿榜
            if (result == null) return@observe
            if (coupleType == "type_wish") {
                isFirstLoad = false
                populatingViewData(result)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(searchUsersObserver)
        // This removal pairs with the observeForever call in observeViewModel; without it, the
        // shared view model would keep calling into this fragment after destruction.
        coupleRankViewModel.loadingLiveData.removeObserver(changeDataObserver)
    }

    override fun onResume() {
        super.onResume()
        // Every resume calls resumeLoadData, but it loads only while isFirstLoad is true.
        resumeLoadData()
    }

    fun restoreLocation() {
        // When the fragment is not active, the method returns before the binding is touched.
        if (!isFragmentActive()) return
        binding.rvRankList.scrollToPosition(0)
    }

    /** 背景图区域高度 */
    private fun backgroundImageHeight(): Float {
        // The background area is treated as 4:3 of the screen width; for example, a 1080 px wide
        // screen gives 1440 px.
        return DensityUtil.screenWidth().toFloat() * 1.3333334F
    }

    /** rvRankList 第一个元素是否位于可见区域 */
    private fun firstItemVisible(): Boolean {
        // A missing or non-linear layout manager gives NO_POSITION, which counts as not visible.
        val firstPosition = (binding.rvRankList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        return firstPosition == 0
    }

    private val scrollListener: RecyclerView.OnScrollListener by fastLazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isFragmentActive()) {
                    return
                }
                // The offset is the total vertical scroll in pixels, not the change in dy.
                val scrollY = recyclerView.computeVerticalScrollOffset()
                updateBackgroundAlpha(scrollY)
            }
        }
    }

    private fun updateBackgroundAlpha(scrollY: Int) {
        // Opacity rises linearly over half the background height. For a 1080 px screen the limit
        // is 720, so a scrollY of 360 gives 0.5, and anything above 720 gives 1.
        val mMaxScrollVertical = (backgroundImageHeight() / 2).toInt()
        var opacity = when {
            scrollY < 0 -> {
                0f
            }
            scrollY > mMaxScrollVertical -> {
                1f
            }
            else -> {
                scrollY.toFloat() / mMaxScrollVertical
            }
        }
        // Once the first item has scrolled out of view, the opacity is forced to fully opaque
        // whatever the offset.
        if (!firstItemVisible()) opacity = 1f
        onScrollChange?.invoke(opacity)
    }

    fun getCoupleRankList(): List<StyleDiffCallback> {
        // Returns the same list instance that populatingListData and resumeLoadData clear and
        // refill.
        return coupleRankList
    }

    /**
     * Receives an opacity between 0 and 1 on each scroll; while it is null, nothing is notified.
     */
    private var onScrollChange: ((Float) -> Unit)? = null

    fun setOnScrollChangeCallback(onScrollChange: (Float) -> Unit) {
        this.onScrollChange = onScrollChange
    }
}
