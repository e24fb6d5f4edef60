/*
 * Shows a bottom-anchored dialog where the user types one or more user IDs, searches for them and
 * adds the chosen users by calling addRaldeRexPartner. show() passes the already-added uids
 * through the arguments, and onCreate copies them into a set that marks result rows as added.
 * Typing toggles the search button, clear button and hint. A search splits the input into IDs and
 * sends them to SearchViewModel, whose results observeViewModel turns into list rows or an empty
 * view. An add tap goes through an optional confirm dialog to doAddUser, which updates the shared
 * set and the row and then invokes onAddResultCallback.
 */
package com.lanlatix.weparty.search

import activity.setGone
import activity.setVisible
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.couple.constant.InviteYourselfError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.search.databinding.DialogRaldeRexAddUserBinding
import com.lanlatix.weparty.search.datasource.local.SearchLocalService
import com.lanlatix.weparty.search.viewmodel.RaldeRexViewModel
import com.lanlatix.weparty.search.viewmodel.SearchViewModel
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsynchronizedLazy
import app.util.resource.ResourceUtil
import app.ralderex.ui.RaldeRexAdapter
import app.ralderex.ui.RaldeRexUserInfoItemData as RaldeRexUserItemData
import viewmodel.ToastHelper

/**
 * Acts as the RaldeRexAdapter.OnAddListener for its own list, so add taps on rows arrive in onAdd.
 */
class RaldeRexAddUserDialog : BaseDialogFragment(R.layout.dialog_room_support_add_user), RaldeRexAdapter.OnAddListener {

    companion object {
        /**
         * Bundle key for the long array of uids that are already added before the dialog opens.
         */
        private const val EXTRA_UID_ALREADY_ADDED = "extra_uid_already_added"
        fun show(
            fm: FragmentManager,
            tag: String?,
            uidAlreadyAdded: List<Long>?,
            onResult: (() -> Unit)?
        ) {
            RaldeRexAddUserDialog().apply {
                arguments = Bundle().apply {
                    // A null list stores a null array, which initArguments then skips, leaving the
                    // set empty.
                    putLongArray(EXTRA_UID_ALREADY_ADDED, uidAlreadyAdded?.toLongArray())
                }
                // The callback is kept only as a field on the instance, not in the arguments
                // bundle.
                onAddResultCallback = onResult
            }.show(fm, tag)
        }
    }

    /**
     * 添加用户结果
     */
    var onAddResultCallback: (() -> Unit)? = null
    /**
     * Blocks a second search while one is pending. It is set in onSearchClick and cleared when
     * results arrive in observeViewModel.
     */
    private var isSearching = false
    private val binding by viewBinding(DialogRaldeRexAddUserBinding::bind)
    /**
     * Seeded from the arguments and grown by each add that succeeds or is reported as a repeat.
     * Rows built from search results read it to start as added.
     */
    private var uidAlreadyAdded = mutableSetOf<Long>()

    private val searchViewModel by viewModels<SearchViewModel>()
    private val raldeRexViewModel by viewModels<RaldeRexViewModel>()

    private val adapter by unsynchronizedLazy {
        MultiTypeListAdapter<RaldeRexUserItemData>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initArguments, in onCreate, before any view exists.
        Router.instance.inject(this)
        initArguments()
    }

    private fun initArguments() {
        this.arguments?.let {
            val array = it.getLongArray(EXTRA_UID_ALREADY_ADDED)
            if (array != null) {
                // Adding into a set drops duplicate uids from the passed array.
                this.uidAlreadyAdded.addAll(array.toList())
            }
        }

    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full width and 67% of the screen height, so a 2000 px tall screen gives 1340 px.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (DensityUtil.screenHeight() * 0.67f).toInt())
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowLayoutParams = window.attributes
        windowLayoutParams.gravity = Gravity.BOTTOM
        windowLayoutParams.dimAmount = 0.7f
        window.attributes = windowLayoutParams
    }

    override fun initViews() {
        // The keyboard opens on the search field as soon as the views are set up.
        ViewUtils.showKeyboardDelayed(binding.etSearch)
        binding.ivTitleBack.setOnClickListener {
            binding.etSearch.clearFocus()
            ViewUtils.hideKeyboard(binding.etSearch)
        }
        binding.root.setOnClickListener {
            ViewUtils.hideKeyboard(binding.etSearch)
        }
        binding.tvHint.text = ResourceUtil.getString(R.string.search_enter_user_id)
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        // Search returns true so the action is consumed. Every other editor action returns
        // false and keeps its default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchClick()
                return@setOnEditorActionListener true
            }
            false
        }
        binding.btnClear.setOnClickListener {
            binding.etSearch.text.clear()
        }
        binding.btnSearch.setOnClickListener {
            onSearchClick()
        }
        binding.userList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Rows of RaldeRexUserItemData are drawn by RaldeRexAdapter, which is handed this dialog
        // so its add taps reach onAdd.
        adapter.register(RaldeRexUserItemData::class.java, RaldeRexAdapter(this))
        binding.userList.adapter = adapter
    }

    override fun observeViewModel() {
        super.observeViewModel()
        searchViewModel.recentSearchResults.observe(viewLifecycleOwner) {
            isSearching = false
            // Results without userInfo are dropped. Each kept row is flagged as added if its uid
            // is in uidAlreadyAdded.
            val itemList = it?.mapNotNull { result -> result.userInfo?.run {
                RaldeRexUserItemData(
                    result.uid,
                    this,
                    this@RaldeRexAddUserDialog.uidAlreadyAdded.contains(result.uid)
                )
            } }
            // A null result list, or one where every entry lacked userInfo, shows the empty view
            // instead of the list.
            if (itemList.isNullOrEmpty()) {
                hideSearchUserInfo()
                showSearchEmptyView()
            } else {
                hideSearchEmptyView()
                showSearchResult(itemList)
            }
        }
    }

    private fun onSearchClick() {
        val content = binding.etSearch.text.toString()
        // Only the empty string is rejected here. Input made only of spaces still goes on to a
        // search.
        if (isSearching || content.isEmpty()) {
            return
        }
        isSearching = true
        val sidList = getSidList(content)
        // The whole list of ID strings is sent in one search call.
        searchViewModel.search(sidList, 1)
        binding.etSearch.clearFocus()
        ViewUtils.hideKeyboard(binding.etSearch)
    }

    /**
     * 文本变化
     */
    private class SearchTextWatcher(private val dialog: RaldeRexAddUserDialog) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Search is enabled and the clear button shown only while the field has text. Clearing the
         * field, for example with btnClear, hides the clear button and brings the hint back.
         */
        override fun afterTextChanged(s: Editable) {
            if (s.isNotEmpty()) {
                dialog.binding.btnSearch.isEnabled = true
                dialog.binding.btnClear.setVisible()
                dialog.binding.tvHint.setGone()
            } else {
                dialog.binding.btnSearch.isEnabled = false
                dialog.binding.btnClear.setGone()
                dialog.binding.tvHint.setVisible()
            }
        }
    }

    private fun getSidList(content: String): List<String> {
        // Splits on either the ASCII semicolon or the Arabic semicolon and trims each piece. For
        // example, "12; 34؛56" gives ["12", "34", "56"], and "12;" gives ["12", ""], because empty
        // pieces are kept.
        val regex = Regex("[;\u061b]")
        val strList = content.split(regex)
        return strList.map { it.trim() }
    }

    /**
     * Hides the empty view and shows the list with no items.
     */
    private fun reset() {
        hideSearchEmptyView()
        showSearchResult()
    }

    private fun hideSearchUserInfo() {
        binding.userList.visibility = View.GONE
    }

    private fun hideSearchEmptyView() {
        binding.emptyView.hide()
    }

    private fun showSearchEmptyView() {
        binding.emptyView.showEmpty(
            com.lanlatix.weparty.R.drawable.common_search_empty_ic,
            null,
            com.lanlatix.weparty.R.string.commonui_search_empty
        )
    }

    /**
     * With no argument, the list is made visible but emptied.
     */
    private fun showSearchResult(userList: List<RaldeRexUserItemData> = emptyList()) {
        binding.userList.visibility = View.VISIBLE
        adapter.setItems(userList)
    }

    /**
     * 添加用户
     */
    override fun onAdd(itemData: RaldeRexUserItemData) {
        // A stored flag decides whether the user must confirm in a child dialog first. If so, the
        // add runs only from the positive button.
        if (SearchLocalService.raldeRexAddUserShowConfirm) {
            RaldeRexAddUserConfirmDialog.Builder()
                .setUserInfo(itemData.userInfo)
                .setOnPositiveListener({
                    doAddUser(itemData)
                })
                .show(childFragmentManager)
        } else {
            doAddUser(itemData)
        }
    }

    /**
     * 添加用户
     */
    private fun doAddUser(itemData: RaldeRexUserItemData) {
        // A uid already in the set skips the network call. The row is still marked as added, the
        // callback fires and the success toast is shown.
        if (uidAlreadyAdded.contains(itemData.uid)) {
            itemData.isAdded = true
            adapter.notifyDataSetChanged()
            notifyUserAdd()
            ToastHelper.showToast(ResourceUtil.getString(R.string.room_support_add_user_success))
            return
        }
        showLoading()
        // Each add observes a fresh result from the view model, tied to the view lifecycle. The
        // loading indicator is dismissed before any result is handled.
        raldeRexViewModel.addRaldeRexPartner(itemData.uid).observe(viewLifecycleOwner) { rlt ->
            dismissLoading()
            when (rlt) {
                is Result2.Success -> {
                    uidAlreadyAdded.add(itemData.uid)
                    itemData.isAdded = true
                    adapter.notifyDataSetChanged()
                    notifyUserAdd()
                    ToastHelper.showToast(ResourceUtil.getString(R.string.room_support_add_user_success))
                }

                is Result2.Failure -> {
                    // Known server codes get specific messages. Only INVITE_REPEAT also changes
                    // state.
                    when (rlt.error.serverCode) {
                        ServerCode.INVITE_YOURSELF.code -> {
                            ToastHelper.showError(InviteYourselfError())
                        }

                        ServerCode.GOODS_EXPIRED.code -> {
                            ToastHelper.showToast(
                                ResourceUtil.getString(
                                    R.string.room_support_add_user_fail_for_expired
                                )
                            )
                        }

                        ServerCode.OP_COUNT_LIMIT.code -> {
                            ToastHelper.showToast(
                                ResourceUtil.getString(
                                    R.string.room_support_add_user_fail_for_invite_limit
                                )
                            )
                        }

                        ServerCode.INVITE_REPEAT.code -> {
                            ToastHelper.showToast(
                                ResourceUtil.getString(
                                    R.string.room_support_add_user_fail_for_invite_repeat
                                )
                            )
                            // A repeat invite means the user is already added on the server, so
                            // the set, the row and the caller are updated as on success.
                            uidAlreadyAdded.add(itemData.uid)
                            itemData.isAdded = true
                            adapter.notifyDataSetChanged()
                            notifyUserAdd()

                        }

                        else -> {
                            // Failures with any other server code fall back to the generic result
                            // toast.
                            ToastHelper.showResult(rlt)
                        }
                    }
                }

                else -> {
                    // Any Result2 that is neither Success nor Failure is shown through the generic
                    // toast as well.
                    ToastHelper.showResult(rlt)
                }
            }
        }
    }

    private fun notifyUserAdd() {
        // Does nothing when show() was given a null callback.
        onAddResultCallback?.invoke()
    }
}
