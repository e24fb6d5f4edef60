/*
 * Shows one user's couple card, supporters and friend slots in a three-column grid, and drives the
 * invite, relieve and unlock dialogs for them. Each successful emission of
 * coupleViewModel.getCoupleRelations rebuilds the shared dataList from scratch and hands it to
 * listAdapter. The binders registered for each item class call back into this fragment. userUid
 * keys every request and item, so it must be set before the view is used. onResume, a successful
 * unlock and two extra LiveData streams call getIntimacyInfo, while user search results come back
 * through SearchUsersResultCallback and end in an invite preview dialog.
 */
package com.lanlatix.weparty.couple.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultRegistry
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.couple.adapter.CoupleItemDiffCallback
import app.couple.adapter.getCoupleTypeName
import app.search.SearchUsersLauncher
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.AddFriendItemViewBinder
import com.lanlatix.weparty.couple.adapter.CoupleItemViewBinder
import com.lanlatix.weparty.couple.adapter.CoupleLinkAdapter
import com.lanlatix.weparty.couple.adapter.CoupleRelationAdapter
import com.lanlatix.weparty.couple.adapter.CoupleSpacerAdapter
import com.lanlatix.weparty.couple.adapter.LoveStoreAdapter
import com.lanlatix.weparty.couple.adapter.MineSupportersItemViewHolder
import com.lanlatix.weparty.couple.adapter.UnlockPositionAdapter
import com.lanlatix.weparty.couple.data.CoupleData
import com.lanlatix.weparty.couple.data.CoupleDiffCallback
import com.lanlatix.weparty.couple.data.CoupleSpaceInfo
import com.lanlatix.weparty.couple.data.CoupleStaticItem
import com.lanlatix.weparty.couple.data.CoupleTitleData
import com.lanlatix.weparty.couple.data.DiffItemCallback
import com.lanlatix.weparty.couple.data.EmptyItem
import com.lanlatix.weparty.couple.data.FriendData
import com.lanlatix.weparty.couple.data.SupporterItemData
import com.lanlatix.weparty.couple.data.SupportersGroupItemData
import com.lanlatix.weparty.couple.datasource.local.CoupleLocalService
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.constant.ProtectValNotEnough
import com.lanlatix.weparty.module.couple.data.CoupleIntimacy
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.GuardListUserInfo
import com.lanlatix.weparty.module.couple.data.IntimacyStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import couple.databinding.CoupleListBinding2
import couple.databinding.CpDialogUserInfoBinding
import app.couple.callback.CoupleCardCallback
import app.couple.callback.ProfileActionCallback
import viewmodel.ToastHelper
import web.links.WebUrls

/**
 * Implements the profile and card callback interfaces so that every binder created in initViews
 * can be given this fragment as its single callback target.
 */
class CoupleFragment : BaseFragment(R.layout.fragment_couple), ProfileActionCallback, CoupleCardCallback {

    private val binding by viewBinding(CoupleListBinding2::bind)

    /**
     * Created on first access; CoupleItemDiffCallback is what setItems uses to compare the old and
     * new lists.
     */
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<DiffItemCallback>(CoupleItemDiffCallback())
    }

    /**
     * Lazy because requireActivity only works once the fragment is attached; it is first touched
     * in initViews, when it is added as a view-lifecycle observer, so launch must not run before
     * that.
     */
    private val searchUsersObserver by lazyUnsynchronized {
        SearchUsersResultCallback(this, requireActivity().activityResultRegistry)
    }

    /**
     * Read when a search result arrives, not when it is launched; only onAddFriendClick changes
     * it, and nothing resets it afterwards, so once set to Friend it stays Friend.
     */
    private var searchType: CoupleType = CoupleType.Couple

    /**
     * Owned by the activity, so other fragments of the same activity that ask for it this way
     * share one instance and its LiveData.
     */
    private val coupleViewModel: CoupleViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            CoupleViewModelFactory()
        },
    )

    /**
     * Every use goes through ?., so when this is null, fetches and callbacks are skipped silently.
     */
    private val profileViewModel by lazyUnsynchronized {
        ProfileModule.observeDecorState(requireActivity())
    }

    /**
     * One list instance is reused for every rebuild: it is cleared, refilled and then passed to
     * setItems.
     */
    private val dataList = mutableListOf<DiffItemCallback>()

    /**
     * Public and 0 until the host sets it; isSelf and every built item depend on it.
     */
    var userUid = 0L

    /**
     * Every refresh asks for confirmed relations of userUid, with a CoupleIntimacy built from
     * false and the same uid.
     */
    private fun getIntimacyInfo() {
        coupleViewModel.getIntimacyInfo(
            userUid,
            status = IntimacyStatus.Confirmed,
            intimacy = CoupleIntimacy(false, userUid)
        )
    }

    /**
     * Keeps at most the first five guards, so 8 guards give 5 SupporterItemData. A null list gives
     * an empty list, and exactly one SupportersGroupItemData is appended even when no guards
     * exist.
     */
    private fun inflateGuard(curUid:Long,guardList: List<GuardListUserInfo>?) {
        val data = guardList?.take(5)?.map { it ->
            SupporterItemData(curUid,it)
        }?.takeIf { it.isNotEmpty() } ?: mutableListOf()
        val mine = SupportersGroupItemData(curUid,data)
        dataList.add(mine)
    }

    /**
     * Compares against the logged-in uid, so while userUid is still 0 this is false for any real
     * account.
     */
    private fun isSelf(): Boolean = userUid == ProfileModule.getCurrentUid()

    private fun onSearchUserResult(uidList: List<Long>) {
        // searchType is copied before the asynchronous profile fetch, so the invite uses the type
        // chosen when the result arrived.
        val type = searchType
        // Only the first uid is used; an empty result, or picking oneself, ends the flow without a
        // dialog.
        val uid = uidList.firstOrNull() ?: return
        if (uid == ProfileModule.getCurrentUid()) {
            return
        }
        profileViewModel?.fetchUserInfo(uid)?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> showInvitePreviewDialog(uid, type, result.data)
                is Result2.Failure -> ToastHelper.showResult(result)
            }
        }
    }

    /**
     * Fills the custom user-info view from the fetched profile; the invite button passes null for
     * selectedNotPrompt, so the stored tip preference is left unchanged on this path.
     */
    private fun showInvitePreviewDialog(uid: Long, type: CoupleType, data: UserInfo) {
        val title = getCoupleTypeName(type)
        val content = CpDialogUserInfoBinding.inflate(LayoutInflater.from(context))
        content.avatar.setImageUrl(data.url)
        content.idText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_short_id, data.goodIdOrSid)
        content.nameText.text = data.name

        CommonDialog.Builder()
            .headerColor(CommonThemeColor.RED.value)
            .setTopIcon(com.lanlatix.weparty.R.drawable.couple_become_dialog_top_ic)
            .title(ResourceUtil.getString(R.string.couple_form, title))
            .titleColor(com.lanlatix.weparty.R.color.color_FFEC395A)
            .message(ResourceUtil.getString(R.string.couple_invite_message, title))
            .customView(content.root)
            .positiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_invite))
            .onPositiveClick {
                realInviteIntimacy(uid, type, null)
            }
            .cancelable(true)
            .build()
            .show(childFragmentManager)
    }

    /**
     * On success, shows the sent tip and, only when selectedNotPrompt is non-null, stores its
     * inverse as the show-tip setting. For example, true stores false.
     */
    private fun realInviteIntimacy(uid: Long, type: CoupleType, selectedNotPrompt: Boolean?) {
        coupleViewModel.inviteIntimacy(uid, type).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    showInvitationSendTip()
                    if (selectedNotPrompt != null) {
                        // 保存下"不再提示"的选项
                        CoupleLocalService.setShowInviteCoupleRechargeTip(!selectedNotPrompt)
                    }
                }
                is Result2.Failure -> {
                    // With no activity or an invalid one, no dialog can be shown, so only the
                    // failure toast appears.
                    val activity = activity ?: run {
                        ToastHelper.showFailure(result)
                        return@observe
                    }
                    if (ActivityUtil.isActivityInvalid(activity)) {
                        ToastHelper.showFailure(result)
                        return@observe
                    }
                    when (result.error) {
                        is CurrencyNotSufficientError -> {
                            // Lack of currency shows both the wallet dialog and the toast.
                            WalletModule.showWalletNotSufficientDialog(activity, childFragmentManager)
                            ToastHelper.showFailure(result)
                        }
                        is ProtectValNotEnough -> {
                            // A ProtectValNotEnough error offers a dialog whose positive button
                            // opens the guard route for the invited uid; it is shown on the
                            // activity's fragment manager.
                            CommonDialog.Builder()
                                .message(ResourceUtil.getString(R.string.couple_guard_warn))
                                .positiveText(ResourceUtil.getString(R.string.couple_protect))
                                .onPositiveClick {
                                    Router.createRequest(activity, "/guard")
                                            .putLong("extra_cp_uid", uid)
                                            .start()
                                }
                                .build()
                                .show(activity.supportFragmentManager)
                        }
                        else -> {
                            ToastHelper.showFailure(result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Not cancelable, so the user must dismiss it with its own control.
     */
    private fun showInvitationSendTip() {
        CommonDialog.Builder()
            .headerColor(CommonThemeColor.RED.value)
            .message(ResourceUtil.getString(com.lanlatix.weparty.R.string.couple_invited_sent))
            .cancelable(false)
            .build()
            .show(childFragmentManager)
    }

    private fun showRelievedTip(type: CoupleType) {
        CommonDialog.Builder()
            .headerColor(CommonThemeColor.RED.value)
            .message(
                ResourceUtil.getString(
                    R.string.couple_release_tip,
                    getCoupleTypeName(type),
                )
            )
            .cancelable(false)
            .build()
            .show(childFragmentManager)
    }

    /**
     * The callback runs only for a successful result with a non-zero room id; on failure or 0 it
     * is never called.
     */
    override fun getUserInRoomStatus(uid: Long, callback: (Long) -> Unit) {
        profileViewModel?.getUserInRoomId(uid)?.observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success && result.data != 0L) {
                callback(result.data)
            }
        }
    }

    /**
     * Unlike getUserInRoomStatus, the callback runs on every emission, with null for any failure.
     */
    override fun getUserInfo(uid: Long, callback: (UserInfo?) -> Unit) {
        profileViewModel?.fetchUserInfo(uid)?.observe(viewLifecycleOwner) { result ->
            callback(if (result is Result2.Success) result.data else null)
        }
    }

    /**
     * Each item class maps to one binder. CoupleDiffCallback and EmptyItem are placed into
     * dataList as item instances themselves, and they stand for the add-friend slot and the unlock
     * slot.
     */
    override fun initViews() {
        super.initViews()
        listAdapter.register(CoupleStaticItem::class.java, LoveStoreAdapter())
        listAdapter.register(CoupleTitleData::class.java, CoupleLinkAdapter())
        listAdapter.register(CoupleData::class.java, CoupleItemViewBinder(this, this, this))
        listAdapter.register(SupportersGroupItemData::class.java, MineSupportersItemViewHolder(this))
        listAdapter.register(CoupleDiffCallback::class.java, AddFriendItemViewBinder(this))
        listAdapter.register(FriendData::class.java, CoupleRelationAdapter(this))
        listAdapter.register(EmptyItem::class.java, UnlockPositionAdapter(this))
        listAdapter.register(CoupleSpaceInfo::class.java, CoupleSpacerAdapter())

        val gridLayoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        // Friend cards, empty add-friend slots and the unlock slot take one of three columns,
        // while every other item, or an out-of-range position, spans the full row. For example, 2
        // friends, 2 empty slots and an unlock slot give five cells, laid out as one row of three
        // and one row of two.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val data = listAdapter.currentList.getOrNull(position)
                return if (data is CoupleDiffCallback || data is EmptyItem || data is FriendData) {
                    1
                } else {
                    3
                }
            }
        }

        binding.rvCouple.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            // The whole list is replaced on each refresh, so turning animations off stops rebound
            // items from animating.
            itemAnimator = null
        }
        // Ties the search launcher to the view lifecycle rather than the fragment's own.
        viewLifecycleOwner.lifecycle.addObserver(searchUsersObserver)
    }

    override fun isUserSelf(): Boolean {
        return isSelf()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        coupleViewModel.getCoupleRelations().observe(viewLifecycleOwner) { result ->
            if (result is Result2.Success) {
                // Cleared first so that items from the previous result never stay in the list.
                dataList.clear()
                dataList.add(CoupleStaticItem)
                dataList.add(
                    CoupleTitleData(
                        ResourceUtil.getString(R.string.couple_couple),
                        WebUrls.couplePrivilegeUrl
                    )
                )
                result.data.let { data ->
                    // 添加coupleItem
                    dataList.add(CoupleData(userUid, data.couples?.getOrNull(0)))
                    // 添加guard
                    val guardList = data.protectRankBoard?.list ?: mutableListOf()
                    inflateGuard(userUid,guardList)
                    // 添加friends
                    val friends = data.friends ?: emptyList()
                    dataList.add(
                        CoupleTitleData(
                            ResourceUtil.getString(R.string.couple_friend)
                        )
                    )
                    val friendList = friends.map {
                        FriendData(
                            userUid,
                            it
                        )
                    }
                    dataList.addAll(friendList)
                    // Holds the number of friends. Empty add-friend slots fill up to
                    // maxFriendCount, so 3 friends with a maximum of 5 add 2 slots, and 5 or more
                    // friends add none.
                    val surplusCount = friends.size
                    val maxFriendCount = data.maxFriendCount
                    if (surplusCount < maxFriendCount) {
                        for (i in 0 until maxFriendCount - surplusCount) {
                            val diffItemCallback = CoupleDiffCallback
                            dataList.add(diffItemCallback)
                        }
                    }
                    // The unlock slot appears only on one's own page, and only while the friend
                    // cap is below MAX_FRIEND_NUM.
                    if (data.maxFriendCount < MAX_FRIEND_NUM && this@CoupleFragment.isUserSelf()) {
                        dataList.add(EmptyItem)
                    }
                    // A trailing spacer is added only when viewing someone else.
                    if (!this@CoupleFragment.isSelf()) {
                        dataList.add(
                            CoupleSpaceInfo()
                        )
                    }
                    // Passes the reused dataList to the adapter after every item is appended.
                    listAdapter.setItems(dataList)
                }
            } else if (result is Result2.Failure) {
                // Failures are not shown here
            }
        }
        // Either of these events triggers the same refresh request as onResume.
        coupleViewModel.getSeatChangeLiveData().observe(viewLifecycleOwner) { getIntimacyInfo() }
        coupleViewModel.getJaldeVikLiveData().observe(viewLifecycleOwner) { getIntimacyInfo() }
    }

    override fun onAddCoupleClick() {
        // The router result is cast with as?-free as BaseDialogFragment?, so null shows nothing,
        // but an object of another type would throw.
        val dialog = Router.createInstanceByPath("/invite_user") as BaseDialogFragment?
        dialog?.show(requireActivity().supportFragmentManager)
    }

    override fun onAddFriendClick() {
        // Sets the type before launching, because onSearchUserResult reads it later.
        searchType = CoupleType.Friend
        searchUsersObserver.launch(1, "")
    }

    /**
     * The owner can open any card's love house; a visitor can open one only when isMine is true.
     */
    override fun onClickCouplePreview(uid: Long, isMine: Boolean) {
        if (isSelf()) {
            Router.createRequest(requireActivity(), "/love_house")
                    .putLong("extra_cp_uid", uid).start()
        } else if (isMine) {
            Router.createRequest(requireActivity(), "/love_house")
                    .putLong("extra_cp_uid", uid).start()
        }
    }

    /**
     * Opens the guard page for the profile being viewed, not for the logged-in user.
     */
    override fun onClickMore() {
        Router.createRequest(requireActivity(), "/guard")
                .putLong("extra_cp_uid", userUid).start()
    }

    override fun onClickSupportersAvatar(uid: Long) {
        Router.createRequest(requireActivity(), "/userProfile")
                .putLong("extra_uid", uid)
                .start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router.inject runs after super.onCreate.
        Router.inject(this)
    }

    /**
     * Here the positive button only cancels, and the negative button performs the dissolve; on
     * success a non-cancelable relieved tip follows.
     */
    fun onRelieveCoupleClick(uid: Long, intimacyId: String) {
        CommonDialog.Builder()
            .headerColor(CommonThemeColor.RED.value)
            .message(ResourceUtil.getString(R.string.couple_release_relationship, getCoupleTypeName(CoupleType.Couple)))
            .cancelable(true)
            .positiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_cancel))
            .negativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_relieve))
            .onNegativeClick {
                coupleViewModel.dissolveIntimacy(uid, intimacyId, CoupleType.Couple).observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result2.Success -> showRelievedTip(CoupleType.Couple)
                        is Result2.Failure -> ToastHelper.showFailure(result)
                    }
                }
            }
            .build()
            .show(childFragmentManager)
    }

    /**
     * This follows the same flow as onRelieveCoupleClick, with CoupleType.Friend for the dissolve
     * request and the tip.
     */
    override fun onRelieveFriendClick(uid: Long, intimacyId: String) {
        CommonDialog.Builder()
                .headerColor(CommonThemeColor.RED.value)
                .message(ResourceUtil.getString(R.string.couple_release_relationship, getCoupleTypeName(CoupleType.Friend)))
                .cancelable(true)
                .positiveText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_cancel))
                .negativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_relieve))
                .onNegativeClick {
                    coupleViewModel.dissolveIntimacy(uid, intimacyId, CoupleType.Friend).observe(viewLifecycleOwner) { result ->
                        when (result) {
                            is Result2.Success -> showRelievedTip(CoupleType.Friend)
                            is Result2.Failure -> ToastHelper.showFailure(result)
                        }
                    }
                }
                .build()
                .show(childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes every time the fragment resumes, including the first time it is shown.
        getIntimacyInfo()
    }

    /**
     * The amount text is a fixed string placed into the message. The result toast is shown for
     * both success and failure, and only a success triggers a refresh.
     */
    override fun onUnlockFriendPositionClick() {
        CommonDialog.Builder()
            .headerColor(CommonThemeColor.RED.value)
            .setTopIcon(R.drawable.couple_unlock_dialog_top_ic)
            .title(ResourceUtil.getString(R.string.couple_unlock_position))
            .titleColor(com.lanlatix.weparty.R.color.color_FFEC395A)
            .message(ResourceUtil.getString(R.string.couple_unlock_tip, "20,000"))
            .onPositiveClick {
                coupleViewModel.unlockedFriendPosition().observe(viewLifecycleOwner) { result ->
                    ToastHelper.showResult(result)
                    if (result is Result2.Success) {
                        getIntimacyInfo()
                    }
                }
            }
            .cancelable(true)
            .build()
            .show(childFragmentManager)
    }

    /**
     * Holds a strong reference to the fragment and forwards found uids to onSearchUserResult.
     */
    private class SearchUsersResultCallback(
        private val fragment: CoupleFragment,
        registry: ActivityResultRegistry
    ) : SearchUsersLauncher(registry) {

        override fun onUsersFound(uidList: List<Long>) {
            fragment.onSearchUserResult(uidList)
        }
    }

    companion object {
        /**
         * The friend cap above which no unlock slot is offered, as checked in observeViewModel.
         */
        const val MAX_FRIEND_NUM = 60
        var friendPreItemCount = 4
            private set
    }
}
