/*
 * Shows a dialog that lists users the current user can invite, either as a couple or, when type
 * equals CoupleType.Friend.type, as friends taken from the fans list. The type value sets the
 * title, the initial load and the search path. Couple mode fetches through
 * LoveHouseViewModel.getSearchUserList, and friend mode goes through the follow and search
 * helpers. observeViewModel turns each result into rows of MultiTypeListAdapter. Row binders call
 * back into this fragment through CoupleInviteCallback and InviteFriendCallback, which open
 * confirmation dialogs and send CoupleViewModel requests. Observers use viewLifecycleOwner, so
 * these calls are valid only while the view exists.
 */
package com.lanlatix.weparty.couple.dialog

import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.couple.adapter.CoupleDiffItemCallback
import app.couple.adapter.getCoupleTypeName
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import app.couple.callback.CoupleInviteCallback
import app.couple.callback.InviteFriendCallback
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.CoupleTitleAdapter
import com.lanlatix.weparty.couple.adapter.CoupleUserAdapter
import com.lanlatix.weparty.couple.adapter.EmptyErrorAdapter
import com.lanlatix.weparty.couple.adapter.InviteFriendItemViewBinder
import com.lanlatix.weparty.couple.data.DiffItem
import com.lanlatix.weparty.couple.data.LoveHouseErrorEmptyData
import com.lanlatix.weparty.couple.data.LoveHouseFriendData
import com.lanlatix.weparty.couple.data.NoMoreItemData
import com.lanlatix.weparty.couple.data.UserListItemData
import couple.databinding.CoupleSearchBinding
import com.lanlatix.weparty.couple.datasource.local.CoupleLocalService
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.couple.viewmodel.LoveHouseViewModel
import com.lanlatix.weparty.module.couple.constant.ProtectValNotEnough
import com.lanlatix.weparty.couple.data.CPUserInfo
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.GiftItem
import com.lanlatix.weparty.module.couple.data.CpProposalType
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.search.SearchModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import viewmodel.ToastHelper

class InviteCPDialogFragment : BottomDialogFragment(R.layout.dialog_invite_user), CoupleInviteCallback,
    InviteFriendCallback {

    /**
     * Set by doSearch once a query is sent and reset by the result observers, so a second search
     * cannot start while one is still pending.
     */
    private var isSearching = false
    /**
     * Read in initViews, loadData and doSearch, so it must be assigned before the view is created
     * to pick the mode.
     */
    var type = CoupleType.Couple.type

    private val binding: CoupleSearchBinding by viewBinding(CoupleSearchBinding::bind)

    // ViewModel依附于Activity
    private val loveHouseViewModel by activityViewModels<LoveHouseViewModel> { CoupleViewModelFactory() }
    /**
     * Scoped to the activity through ownerProducer, so every fragment of that activity shares this
     * instance, the same as loveHouseViewModel.
     */
    private val coupleViewModel by viewModels<CoupleViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { CoupleViewModelFactory() }
    )

    /**
     * Item types are registered in initViews, which has to run before any result is submitted.
     */
    private val listAdapter by lazy { MultiTypeListAdapter<DiffItem>(CoupleDiffItemCallback()) }

    /**
     * Each of these helpers may be null, and every use goes through a safe call, so a null helper
     * silently skips its load, observation or search.
     */
    private val userDecorViewModel by lazyUnsynchronized { ProfileModule.observeUserRelation(this) }
    private val profileViewModel by lazyUnsynchronized { ProfileModule.observeDecorState(requireActivity()) }
    private val followViewModel by lazyUnsynchronized {
        FollowModule.createFollowViewModel(requireActivity())
    }

    private val searchViewModel by lazyUnsynchronized { SearchModule.getSearchHelper(requireActivity()) }

    /**
     * Read once when the fragment is constructed, so it stays fixed for the fragment's lifetime.
     */
    val userUid = ProfileModule.getCurrentUid()

    fun getUserAvatarFrame(uid: Long, callback: (Result2<DecorItem>) -> Unit) {
        // Both the decor lookup and the callback are skipped when userDecorViewModel is null. The
        // observation is tied to the view lifecycle, so this can only be called after the view is
        // created.
        userDecorViewModel?.getDecor(uid, DecorType.AVATAR_FRAME, true)
            ?.observe(viewLifecycleOwner) { callback(it) }
    }

    override fun guardUser(uid: Long) {
        CommonDialog.Builder()
            .setTitle(ResourceUtil.getString(R.string.couple_cp))
            .setMessage(ResourceUtil.getString(R.string.couple_guard_warn))
            .confirmText(ResourceUtil.getString(R.string.couple_protect))
            .onConfirm { binding.root.findBaseActivity()?.let { Router.createRequest(it, "/guard").withLong("extra_cp_uid", uid).navigate() } }
            .build()
            .show(getChildFragmentManager())
    }

    override fun initViews() {
        super.initViews()
        listAdapter.register(UserListItemData::class.java, CoupleUserAdapter(this))
        listAdapter.register(LoveHouseErrorEmptyData::class.java , EmptyErrorAdapter())
        listAdapter.register(NoMoreItemData::class.java, CoupleTitleAdapter())
        listAdapter.register(LoveHouseFriendData::class.java, InviteFriendItemViewBinder(this))
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // For example, type = CoupleType.Friend.type gives the invite-friends title, and any other
        // value gives the can-become-CP title.
        binding.tvTitle.text = ResourceUtil.getString(
            if (type == CoupleType.Friend.type) {
                R.string.couple_invite_friends
            } else {
                R.string.couple_can_become_cp
            }
        )

        binding.rvAddCoupleList.layoutManager = layoutManager
        binding.rvAddCoupleList.adapter = listAdapter
        binding.rvAddCoupleList.addItemDecoration(SpaceItemDecoration(DensityUtil.dp(8f)))

        // Pull to refresh reruns the same mode-dependent load as the first load.
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        // 关闭加载更多
        binding.refreshLayout.setEnableLoadMore(false)

        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        // Returning false for the search action lets the editor's default handling continue after
        // doSearch. Returning true for any other action consumes it.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    doSearch()
                    false
                }

                else -> true
            }
        }
    }

    override fun inviteFriendToCP(uid: Long, name: String) {
        // Inviting yourself is ignored before any profile request is made.
        if (uid == ProfileModule.getCurrentUid()) return
        profileViewModel?.getUserInfo(uid)?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    val info = result.data
                    val cpTypeName = getCoupleTypeName(CoupleType.Couple)
                    CpCommonDialog.Builder()
                        .setTitle(ResourceUtil.getString(R.string.couple_form, cpTypeName))
                        .setText(ResourceUtil.getString(R.string.couple_invite_message, cpTypeName))
                        .setConfirmText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_invite))
                        .setCancelable(true)
                        .setUsers(arrayListOf(CPUserInfo(info.name, info.shortId, info.url)))
                        .setOnPositive {
                            // Passes null for selectedNotPrompt, so an invite sent from this
                            // dialog never changes the stored recharge-tip setting.
                            realInviteIntimacy(uid, CoupleType.Couple, null)
                        }
                        .show(getChildFragmentManager())
                }

                is Result2.Failure -> {
                    // When the profile lookup fails, no dialog is shown and only the failure toast
                    // appears.
                    ToastHelper.showResult(result)
                }
            }
        }
    }

    /**
     * selectedNotPrompt is applied only on success. For example, true stores false for showing the
     * recharge tip, false stores true, and null leaves the setting untouched.
     */
    internal fun realInviteIntimacy(uid: Long, type: CoupleType, selectedNotPrompt: Boolean?) {
        coupleViewModel.inviteIntimacy(uid, type).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result2.Success -> {
                    showInvitationSendTip()
                    selectedNotPrompt?.let {
                        CoupleLocalService.setShowInviteCoupleRechargeTip(!it)
                    }
                }

                is Result2.Failure -> {
                    val activity = activity
                    // Without a live activity, no follow-up dialog can be hosted, so every error
                    // falls back to a toast.
                    if (activity == null) {
                        ToastHelper.showFailure(result)
                        return@observe
                    }
                    if (ActivityUtil.isActivityInvalid(activity)) {
                        ToastHelper.showFailure(result)
                        return@observe
                    }
                    when (result.error) {
                        is CurrencyNotSufficientError -> {
                            // Insufficient currency shows both the wallet dialog and the toast.
                            WalletModule.showWalletNotSufficientDialog(
                                activity,
                                childFragmentManager
                            )
                            ToastHelper.showFailure(result)
                        }

                        is ProtectValNotEnough -> {
                            // A low protect value offers navigation to the guard page with the
                            // invited uid. This dialog is shown on the activity's fragment
                            // manager, and no toast is shown for this case.
                            CommonDialog.Builder()
                                .setMessage(ResourceUtil.getString(R.string.couple_guard_warn))
                                .confirmText(ResourceUtil.getString(R.string.couple_protect))
                                .onConfirm {
                                    Router.createRequest(activity, "/guard").withLong("extra_cp_uid", uid)
                                        .navigate()
                                }.build()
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
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun loadData() {
        super.loadData()
        if (type == CoupleType.Friend.type) {
            // 获取我的粉丝列表
            followViewModel?.clearFollowCache()
        } else {
            loveHouseViewModel.getSearchUserList(userUid)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // 搜索列表
        loveHouseViewModel.searchUserData.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            // Every search result, including failures, clears the search box, which fires
            // SearchTextWatcher and makes the hint visible again.
            isSearching = false
            binding.etSearch.text?.clear()
            when (result) {
                is Result2.Success -> {
                    val members = result.data
                    if (members.isEmpty()) {
                        listAdapter.clear()
                        listAdapter.addAllAndSubmit(listOf(LoveHouseErrorEmptyData()))
                    } else {
                        val diffItems = ArrayList<DiffItem>()
                        diffItems.addAll(members.map { UserListItemData(it) })
                        // The "no more" footer appears only for short lists. For example, 2
                        // members give 2 user rows plus the footer, and 5 members give 5 rows with
                        // no footer.
                        if (members.size <= 3) {
                            diffItems.add(NoMoreItemData(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_no_more)))
                        }
                        listAdapter.clear()
                        listAdapter.addAllAndSubmit(diffItems)
                    }
                }

                else -> {
                    // Unlike the success path, the adapter is not cleared here, so the error item
                    // is added after any rows already shown.
                    listAdapter.addAllAndSubmit(listOf(LoveHouseErrorEmptyData()))
                }
            }
        }

        followViewModel?.getFollowTabList()?.observe(viewLifecycleOwner) { result ->
            when (result) {
                // 粉丝列表
                is Result2.Success -> {
                    // The list is rebuilt from the fans data on each success. Reloads triggered by
                    // clearFollowCache are expected to arrive through this observer.
                    listAdapter.clear()
                    listAdapter.addAllAndSubmit(
                        LoveHouseFriendData.fromFansList(result.data)
                    )
                }
                else -> {
                    listAdapter.addAllAndSubmit(listOf(LoveHouseErrorEmptyData()))
                }
            }
        }

        searchViewModel?.recentSearchResults?.observe(viewLifecycleOwner) { result ->
            isSearching = false
            listAdapter.clear()
            // A null or empty list shows the error/empty item. Otherwise only the first result's
            // userInfo is shown, and nothing is added when it is null.
            if (result.isNullOrEmpty()) {
                listAdapter.addAllAndSubmit(listOf(LoveHouseErrorEmptyData()))
            } else {
                result[0].userInfo?.let {
                    listAdapter.addAllAndSubmit(LoveHouseFriendData.fromUserInfo(it))
                }
            }
        }
    }

    private fun doSearch() {
        val search = binding.etSearch.text.toString()
        // Possible cases: an empty box with no pending search reloads the full list for the
        // current mode. An empty box during a pending search does nothing. A non-empty box starts
        // a search unless one is already pending.
        if (!isSearching && search.isEmpty()) {
            // 搜索内容为空时重新加载列表
            if (type == CoupleType.Friend.type) {
                followViewModel?.clearFollowCache()
            } else {
                loveHouseViewModel.getSearchUserList(userUid)
            }
            binding.etSearch.clearFocus()
            ViewUtils.hideKeyboard(binding.etSearch)
            return
        }
        if (isSearching || search.isEmpty()) {
            return
        }

        isSearching = true
        if (type == CoupleType.Friend.type) {
            // In friend mode, the query is handed to the search helper's deleteHistory. Results
            // then come back through recentSearchResults.
            searchViewModel?.deleteHistory(listOf(search))
        } else {
            loveHouseViewModel.getSearchUserList(userUid, search)
        }
        binding.etSearch.clearFocus()
        ViewUtils.hideKeyboard(binding.etSearch)
    }

    override fun onInviteFriend(uid: String) {
        // uid must be a decimal number, because String.toLong throws NumberFormatException
        // otherwise.
        coupleViewModel.sendCpProposalIm(GiftItem(uid.toLong(), CpProposalType.WEDDING_INVITATION.type))
    }

    fun onSearchClick() {
        ViewUtils.showKeyboardDelayed(binding.etSearch)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full width and content height. Gravity is set to center below, so the dialog shows
        // centered rather than anchored to the bottom.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        //去除背景
        window.setBackgroundDrawable(ColorDrawable(0))
        val wlp = window.attributes
        wlp.gravity = Gravity.CENTER
        // 0.7 dims the content behind the dialog to 70 percent.
        wlp.dimAmount = 0.7f
        window.attributes = wlp
    }

    private fun showInvitationSendTip() {
        // Cannot be dismissed by back press or outside touch, only through its own controls.
        val dialog = CommonDialog.Builder()
            .themeColor(CommonThemeColor.RED.value)
            .setMessage(ResourceUtil.getString(com.lanlatix.weparty.R.string.couple_invited_sent))
            .cancelable(false)
            .build()
        dialog.show(getChildFragmentManager())
    }

    // 其余回调交给不做任何事的代理
    private object NoOpInvocationHandler : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any = Unit
    }

    /**
     * Only afterTextChanged is overridden. beforeTextChanged and onTextChanged are delegated to
     * the proxy and do nothing.
     */
    private class SearchTextWatcher(private val fragment: InviteCPDialogFragment) : TextWatcher by (Proxy.newProxyInstance(
        TextWatcher::class.java.classLoader,
        arrayOf(TextWatcher::class.java),
        NoOpInvocationHandler
    ) as TextWatcher) {
        override fun afterTextChanged(s: Editable) {
            // The hint is hidden while the box has text and shown again when it becomes empty,
            // including after a result observer clears it.
            if (s.isNotEmpty()) {
                fragment.binding.tvHint.setGone()
            } else {
                fragment.binding.tvHint.setVisible()
            }
        }
    }
}
