/*
 * Runs a search screen in which the text field switches the view between saved search history and
 * a result list. A search splits the typed text into keywords and sends them to the
 * activity-scoped SearchViewModel. Results come back through its recentSearchResults LiveData, and
 * refreshResults rebuilds the list rows from them. searchType picks the hint, the row button, the
 * add flow (type 1) and the region-change flow (type 3). The shared state (results,
 * selectedRegionUser, hasLoaded and the searching flag) is written by observers and callbacks and
 * read by refreshResults, and onCreate must run before any of it is used.
 */
package com.lanlatix.weparty.search

import activity.setGone
import activity.setVisible
import android.os.SystemClock
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.ralderex.ui.EmptyStateAdapter
import app.ralderex.ui.RegionResultAdapter
import app.ralderex.ui.SearchItemAdapter
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.text.FastFlowAdapter
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.module.profile.data.SearchResultItem
import com.lanlatix.weparty.search.adapter.SearchItemRightBtnType
import com.lanlatix.weparty.search.viewmodel.SearchViewModel
import app.common.data.LazyUtils
import app.common.data.Result2
import app.search.databinding.SearchActivityBinding
import keyboard.KeyboardUtil
import app.profile.repo.UserInfoRepo
import app.util.resource.ResourceUtil
import app.search2.SearchEmptyItemData
import app.search2.SearchItemData
import app.search2.SearchItemDiffCallback
import app.search2.SearchRegionItemData
import app.search2.SearchResultItemData
import viewmodel.ToastHelper

/**
 * 搜索页的ViewComponent
 *
 * @param lifecycleOwner 生命周期所有者
 * @param binding 视图绑定对象
 * @param searchType 搜索类型
 * @param defaultKeyword 添加提示文字
 * @param defaultHint 添加按钮文字
 */
class SearchComp(
    lifecycleOwner: LifecycleOwner, // 生命周期所有者
    private val binding: SearchActivityBinding, // 视图绑定对象
    private val searchType: Int, // 搜索类型
    private val defaultKeyword: String? = null, // 添加提示文字
    private val defaultHint: String? = null, // 添加按钮文字
    private val onBack: (() -> Unit)? = null, // 返回按钮回调
    private val onSelect: ((LongArray) -> Unit)? = null, // 选择回调
) : ViewComponent(lifecycleOwner), // 视图组件
    SearchItemAdapter.ItemActionListener, // 搜索项操作监听
    RegionResultAdapter.Listener { // 区域用户操作监听

    companion object {
        /**
         * Cap on the history entries that saveSearchHistory persists; older entries past this
         * count are dropped from storage.
         */
        private const val MAX_SEARCH_RECORD_COUNT = 10 // 最大搜索记录数量
    }

    // 搜索ViewModel（懒加载）
    private val viewModel = createViewModelLazy(
        SearchViewModel::class,
        { getHostActivity()!!.viewModelStore },
        null
    )
    /**
     * Scoped to the host activity's viewModelStore, so other components on the same activity share
     * this instance; first access throws if getHostActivity() returns null.
     */
    val searchViewModel: SearchViewModel get() = viewModel.value

    // 用户资料ViewModel
    private val profileViewModel: Lazy<UserInfoRepo?> =
        LazyUtils.lazyUnsynchronized { ProfileModule.getProfileViewModel(requireHostActivity()) }
    /**
     * May be null; every use below goes through ?. so the region features do nothing when it is
     * absent.
     */
    private val profileViewModel2 get() = profileViewModel.value

    // 搜索结果适配器
    private val adapter: Lazy<MultiTypeListAdapter<SearchItemData>> =
        LazyUtils.lazyUnsynchronized { MultiTypeListAdapter<SearchItemData>(SearchItemDiffCallback()) }
    /**
     * Created on first access and shared by initViews, refreshResults, hideAddViews and the row
     * callbacks.
     */
    private val adapter2 get() = adapter.value

    // 根据搜索类型获取右侧按钮类型
    val rightBtnType: SearchItemRightBtnType get() = when (searchType) {
        1 -> SearchItemRightBtnType.Remove // 移除
        2 -> SearchItemRightBtnType.Add // 添加
        4 -> SearchItemRightBtnType.Invite // 邀请
        else -> SearchItemRightBtnType.None // 无按钮
    }

    // 标记是否处于搜索中
    private var searching: Boolean = false
    /* 搜索历史相关 */
    // 历史记录适配器（FastFlow布局实现）
    private lateinit var historyAdapter: FastFlowAdapter<String>
    // 时间刷新Runnable（每秒更新）
    private val timeRefresher = Runnable { showCloseTimeTip() }

    /* 数据相关 */
    // 搜索结果列表
    private val results = mutableListOf<SearchResultItem>()
    // 区域用户结果（类型3专用）
    private var selectedRegionUser: RegionUserRes? = null
    // 区域切换是否可用
    private var hasLoaded: Boolean = false
    // 列表项数据集合
    private val searchItems = mutableListOf<SearchItemData>()
    // 区域关闭时间（毫秒）
    private var regionCloseTime: Long = 0

    /**
     * initViews must run first so the list adapters and history adapter exist before
     * observeViewModel can deliver results into refreshResults.
     */
    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModel()
        loadData()
    }

    /**
     * 初始化所有视图组件
     */
    private fun initViews() {
        // 延迟200ms显示键盘
        KeyboardUtil.showKeyboardDelayed(binding.etSearch, 200)

        // 返回按钮配置
        if (onBack != null) {
            // The back button is shown only when a callback was supplied; clearing focus and
            // hiding the keyboard happen before the callback runs.
            binding.ivBack.setVisible()
            binding.ivBack.setOnClickListener {
                binding.etSearch.clearFocus()
                KeyboardUtil.hideKeyboard(binding.etSearch)
                onBack.invoke()
            }
        } else {
            binding.ivBack.setGone()
        }

        // 根布局点击隐藏键盘
        binding.root.setOnClickListener { ViewUtils.hideKeyboard(binding.etSearch) }

        // 根据搜索类型设置默认提示文本
        when (searchType) {
            // Types 1 and 2 get their own hint strings, and every other type shares the
            // user-or-room hint.
            1 -> binding.tvHint.text = ResourceUtil.getString(R.string.search_enter_user_id)
            2 -> binding.tvHint.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_enter_id)
            else -> binding.tvHint.text = ResourceUtil.getString(R.string.search_enter_user_room_id)
        }

        // 输入框文本变化监听（包含搜索按钮状态管理）
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit, clearing included, calls hideAddViews, so typing after a search drops
            // the shown results and any selected region user. Empty text shows history, and
            // non-empty text hides it.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    binding.btnSearch.isEnabled = true // 激活搜索按钮
                    binding.btnClear.setVisible() // 显示清除按钮
                    binding.tvHint.setGone() // 隐藏提示文字
                    hideSearchHistory() // 隐藏历史记录
                } else {
                    binding.btnSearch.isEnabled = false // 禁用搜索按钮
                    binding.btnClear.setGone() // 隐藏清除按钮
                    binding.tvHint.setVisible() // 显示提示文字
                    showSearchHistory() // 显示历史记录
                }
                hideAddViews() // 隐藏添加视图
            }
        })

        // 键盘搜索事件监听
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // IME search returns true, so the event is marked consumed. Every other
                // action returns false and keeps its default handling.
                searchText()
                true
            } else {
                false
            }
        }

        // 清除按钮点击事件
        binding.btnClear.setOnClickListener {
            // Clearing the text fires afterTextChanged with empty text, which disables search and
            // shows history again.
            binding.etSearch.text?.clear()
        }

        // 搜索按钮点击事件
        binding.btnSearch.setOnClickListener { searchText() }
        // 清除搜索历史按钮点击事件
        binding.searchHistoryClear.setOnClickListener {
            // Only the persisted string is reset; loadHistoryList drops empty pieces, so later
            // loads return no entries, while the flow adapter keeps its items and is just hidden.
            SearchHistoryLocalService.searchHistoryRecords = ""
            hideSearchHistory()
        }

        // 结果列表初始化
        binding.rvSearch.layoutManager = LinearLayoutManager(requireHostActivity(), LinearLayoutManager.VERTICAL, false)
        // Each row data class maps to its own adapter; result rows get the type's button kind and
        // this component as their action listener.
        adapter2.register(SearchResultItemData::class.java, SearchItemAdapter(rightBtnType, this))
        adapter2.register(SearchEmptyItemData::class.java, EmptyStateAdapter())
        adapter2.register(SearchRegionItemData::class.java, RegionResultAdapter(this))
        binding.rvSearch.adapter = adapter2

        // 搜索历史组件
        historyAdapter = FastFlowAdapter<String>(
            layoutRes = R.layout.item_search_history_word,
            items = emptyList(),
            convert = { view: View, item: String, _: Int ->
                view.findViewById<AppCompatTextView>(R.id.search_text)?.text = item
            },
            bindItem = { _: View, item: String, _: Int ->
                binding.etSearch.setText(item)
                performSearch(item) // 点击执行搜索
            },
            expandLayoutRes = R.layout.item_search_history_expand,
            onExpandToggle = { view: View, expanded: Boolean ->
                view.isSelected = expanded
                false
            },
        )
        binding.searchHistoryFlow.setAdapter(historyAdapter)
        refreshSearchHistory()

        // In type 1 the tip text is replaced whenever defaultKeyword is non-null, even if empty,
        // but the button label only when defaultHint has text.
        if (searchType == 1) {
            // 添加按钮点击事件
            binding.addButton.setOnClickListener { addResults() }
            if (defaultKeyword != null) {
                binding.addTip.text = defaultKeyword
            }
            if (!defaultHint.isNullOrEmpty()) {
                binding.addButton.text = defaultHint
            }
        }
        // Only type 3 wires the region search button; refreshResults decides whether that panel is
        // visible.
        if (searchType == 3) {
            // 搜索区域按钮点击事件
            binding.vChangeRegion.searchRegion.setOnClickListener { searchRegion() }
        }
    }

    /**
     * 观察搜索结果与区域切换可用状态
     */
    private fun observeViewModel() {
        // 观察搜索结果
        searchViewModel.recentSearchResults.observe(this) { items ->
            searching = false
            hideSearchHistory()
            results.clear()
            results.addAll(items.orEmpty())
            refreshResults()
        }

        // 更新区域切换可用标记
        profileViewModel2?.kickOutError?.observe(viewLifecycleOwner) {
            // The emitted value becomes the gate that refreshResults checks before showing any
            // region panel in type 3.
            hasLoaded = it!!
        }
    }

    private fun loadData() {
        // The region-change check is requested only for type 3, where its value feeds hasLoaded.
        if (searchType == 3) {
            profileViewModel2?.checkEnableChangeRegion()?.observe(viewLifecycleOwner) {
                hasLoaded = it!!
            }
        }
    }

    /**
     * Region 选择回调（RegionResultAdapter）
     */
    override fun onRegionSelected(region: String) {
        // An empty region is ignored. If no repo or LiveData is available, the elvis branch closes
        // the loading dialog at once.
        if (region.isEmpty()) return
        (getHostActivity() as? BaseActivity)?.showLoadingDialog()
        profileViewModel2?.userChangeRegion(region)?.observe(viewLifecycleOwner) { res ->
            (getHostActivity() as? BaseActivity)?.dismissLoadingDialog()
            if (res is Result2.Failure) {
                // A NO_PERMISSION server code gets its own toast, and any other failure shows the
                // generic error.
                if (res.error.serverCode == ServerCode.NO_PERMISSION.code) {
                    ToastHelper.showToastRes(com.lanlatix.weparty.R.string.profile_change_region_disable_tips)
                } else {
                    ToastHelper.showError(res.error)
                }
            } else if (res is Result2.Success) {
                ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_success)

                // After a successful region change the app is restarted.
                AppUtil.restartApp()
            }
        } ?: run { (getHostActivity() as? BaseActivity)?.dismissLoadingDialog() }
    }

    override fun onInvite(data: SearchResultItemData) {
        // Passes the underlying search result to the view model.
        searchViewModel.selectResult(data.data)
    }

    override fun onAdd(data: SearchResultItemData) {
        // Ignores which row was tapped and submits every result row currently in the adapter.
        addResults()
    }

    override fun onRemove(data: SearchResultItemData) {
        // Removes the row from the adapter only; results keeps the item, so the next
        // refreshResults shows it again.
        adapter2.remove(data)
    }

    fun performSearch(keyword: String?) {
        // A blank keyword or a search still waiting for results is ignored; searching stays true
        // until recentSearchResults emits.
        if (searching || keyword.isNullOrEmpty()) {
            return
        }
        searching = true
        // The whole trimmed input is saved as one history entry before it is split.
        saveSearchHistory(keyword)

        // For example "123; 456" becomes ["123", "456"] in type 1, but stays a single keyword in
        // type 2.
        val keywords = splitKeywords(keyword)
        searchViewModel.search(keywords, searchType)

        binding.etSearch.clearFocus()
        ViewUtils.hideKeyboard(binding.etSearch)
    }

    private fun searchText() {
        performSearch(binding.etSearch.text?.toString())
    }

    fun searchRegion() {
        val keyword = binding.etSearch.text?.toString()
        // Shares the searching guard but never sets it, and saves nothing to history.
        if (searching || keyword.isNullOrEmpty()) {
            return
        }
        // Only the first split keyword is sent; for example "77;88" looks up "77".
        val keywords = splitKeywords(keyword).firstOrNull()
        (getHostActivity() as? BaseActivity)?.showLoadingDialog()
        profileViewModel2?.getRegionUserInfo(keywords)?.observe(viewLifecycleOwner) {
            (getHostActivity() as? BaseActivity)?.dismissLoadingDialog()
            if (it is Result2.Failure) {
                ToastHelper.showError(it.error)
            } else if (it is Result2.Success) {
                binding.vChangeRegion.root.setGone()
                binding.vChangeRegionDetail.root.run {
                    setVisible()
                    // 每秒刷新关闭时间提示
                    regionCloseTime = it.data.closeTs
                    post(timeRefresher)
                }
                selectedRegionUser = it.data
                // refreshResults appends a region row for this user after the existing result
                // rows.
                refreshResults()
            }
        } ?: run { (getHostActivity() as? BaseActivity)?.dismissLoadingDialog() }
    }

    private fun addResults() {
        // Only SearchResultItemData rows are collected, skipping empty-state and region rows, and
        // rows removed through onRemove are excluded.
        val uids = adapter2.currentList2.filterIsInstance<SearchResultItemData>()
        onSelect?.invoke(uids.map { it.data.uid }.toLongArray())
        searchViewModel.setUserResults(uids.map { it.data })
    }

    /**
     * 更新倒计时
     */
    private fun showCloseTimeTip() {
        // Stops the refresh chain once the host is no longer valid.
        if (!isHostInvalid) {
            // For example a close time 5000 ms ahead gives 5000, and a past time gives a negative
            // value that is clamped to 0.
            val timeLeft = regionCloseTime - SystemClock.elapsedRealtime()
            var duration = DateUtils2.formatDuration(timeLeft.coerceAtLeast(0))

            var tip = ResourceUtil.getString(com.lanlatix.weparty.R.string.profile_change_region_time_limit, duration)
            val builder = SpannableStringBuilder(tip)
            // indexOf finds the first occurrence of the formatted duration; if the string does not
            // contain it, the tip is shown without styling.
            val startIdx = tip.indexOf(duration)
            if (startIdx >= 0) {
                builder.setBuilderSpanSafe(
                    ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_222222)),
                    startIdx,
                    startIdx + duration.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                builder.setBuilderSpanSafe(
                    RelativeSizeSpan(1.3f),
                    startIdx,
                    startIdx + duration.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            binding.vChangeRegionDetail.tvTimeLeft.text = builder

            // 1秒后继续刷新（仅当视图可见）
            val view = binding.vChangeRegionDetail.root
            // Reposts only while the detail panel is visible, so hideAddViews or refreshResults
            // hiding it ends the loop on the next tick.
            if (view.visibility == View.VISIBLE) {
                view.postDelayed(timeRefresher, 1000)
            }
        }
    }

    /**
     * 保存搜索关键字到历史记录（头部插入 + 记录数限制）
     * @param keyword 搜索关键字（可能含多个分隔符）
     */
    fun saveSearchHistory(keyword: String?) {
        // Surrounding spaces are trimmed, and null or blank input returns without touching
        // storage.
        val key = keyword?.trim()?.takeIf { it.isNotEmpty() } ?: return

        // Moves a repeated keyword to the front instead of duplicating it; for example [a, b, c]
        // with b gives [b, a, c].
        val history = loadHistoryList().toMutableList().apply {
            remove(key)
            add(0, key)
        }

        // Storage keeps at most MAX_SEARCH_RECORD_COUNT entries, while the adapter receives the
        // untrimmed list.
        SearchHistoryLocalService.searchHistoryRecords = history.safeSubList(0, MAX_SEARCH_RECORD_COUNT).joinToString(",")
        updateHistoryAdapter(history)
    }

    /**
     * Type 2 keeps the whole trimmed input as one keyword. Other types split on both the ASCII and
     * the Arabic semicolon, trimming each piece and keeping empty pieces, so "1;;2" gives ["1",
     * "", "2"].
     */
    fun splitKeywords(keyword: String): List<String> {
        if (searchType == 2) {
            return listOf(keyword.trim())
        }
        return keyword.split(";", "؛").map { it.trim() }
    }

    fun refreshSearchHistory() {
        // An empty history hides the whole history section instead of showing an empty flow.
        val historyTags = loadHistoryList()
        if (historyTags.isEmpty()) {
            hideSearchHistory()
        } else {
            showSearchHistory()
            updateHistoryAdapter(historyTags)
        }
    }

    fun showSearchHistory() {
        binding.searchHistoryFlow.setVisible()
        binding.searchRecordTv.setVisible()
        binding.searchHistoryClear.setVisible()
    }

    fun hideSearchHistory() {
        binding.searchHistoryFlow.setGone()
        binding.searchRecordTv.setGone()
        binding.searchHistoryClear.setGone()
    }

    /**
     * 关闭提示与底部操作按钮，并清空结果。
     */
    fun hideAddViews() {
        // Resets the add and region UI and all result state, and empties the list without the
        // empty-state row that refreshResults would add.
        binding.addTip.setGone()
        binding.addButton.setGone()
        binding.vChangeRegion.root.setGone()
        binding.vChangeRegionDetail.root.setGone()
        results.clear()
        selectedRegionUser = null
        adapter2.setItems(emptyList())
    }

    fun updateHistoryAdapter(historyTags: List<String>) {
        // populate is called after setItems so the flow layout rebuilds its word views from the
        // new list.
        historyAdapter.setItems(historyTags)
        historyAdapter.populate()
    }

    fun loadHistoryList(): List<String> =
        (SearchHistoryLocalService.searchHistoryRecords.split(",").filter { it.isNotEmpty() }).toMutableList()

    /**
     * 刷新结果列表（根据 results 和 selectedRegionUser 构建 UI）。
     */
    fun refreshResults() {
        // Reads shared state that observers, searchRegion and hideAddViews write.
        val items = results
        val regionUser = selectedRegionUser

        // 处理"Add"按钮显示逻辑
        if (searchType == 1) {
            // The add tip and button appear only in type 1 and only when there is at least one
            // result.
            if (items.isEmpty()) {
                binding.addTip.setGone()
                binding.addButton.setGone()
            } else {
                binding.addTip.setVisible()
                binding.addButton.setVisible()
            }
        } else {
            binding.addTip.setGone()
            binding.addButton.setGone()
        }

        // 处理区域切换UI显示逻辑
        if (searchType == 3 && hasLoaded) {
            // With hasLoaded true, type 3 shows the search panel until a region user is found and
            // then the detail panel instead.
            if (regionUser == null) {
                binding.vChangeRegion.root.setVisible()
                binding.vChangeRegionDetail.root.setGone()
            } else {
                binding.vChangeRegion.root.setGone()
                binding.vChangeRegionDetail.root.setVisible()
            }
        } else {
            binding.vChangeRegion.root.setGone()
            binding.vChangeRegionDetail.root.setGone()
        }

        // 构建列表项数据
        searchItems.clear()
        // No results gives a single empty-state row; a region user is still appended, so type 3
        // can show [empty, region].
        if (items.isEmpty()) {
            searchItems.add(SearchEmptyItemData)
        } else {
            searchItems.addAll(items.map { SearchResultItemData(it) })
        }
        regionUser?.let {
            searchItems.add(SearchRegionItemData(it))
        }

        // searchItems is reused across calls and passed to the adapter after being refilled.
        adapter2.setItems(searchItems)
    }

}
