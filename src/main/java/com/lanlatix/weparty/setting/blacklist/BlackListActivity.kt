/*
 * Shows the blacklist returned by the follow view model and lets each entry be removed.
 * onPreCreate registers a row binder and a placeholder binder on one adapter and sets up
 * pull-to-refresh. observeViewModel renders user rows, an empty-state row or an error row from
 * each list result. A delete click records the uid as pending and asks the view model to remove
 * following. The row is dropped only when a matching not-following status for that uid later
 * arrives.
 */
package com.lanlatix.weparty.setting.blacklist

import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.data.BlackListEmptyErrorType
import com.lanlatix.weparty.setting.stat.BlackListStatEvent
import app.setting.databinding.ActivityBlackListBinding
import app.model2.BlackListEmptyErrorData
import app.model2.BlackListItemData
import app.common.data.Result2
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class BlackListActivity : BaseActivity(), BlackListItemViewBinder.OnDeleteClickListener {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBlackListBinding.inflate(layoutInflater)
    }

    private var adapter = MultiTypeAdapter()
    private var items: MutableList<BlackListItemData> = arrayListOf()
    /**
     * Holds the uid of the last delete click. Only a status update for a uid in pendingUids removes a row.
     */
    private var selectedUid = 0L
    /**
     * Uids with a removal request in flight. Each is consumed by its first not-following update,
     * so status updates for uids this screen never asked about delete nothing.
     */
    private val pendingUids = mutableSetOf<Long>()

    private val followViewModel by lazy { FollowModule.createFollowViewModel(this) }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        adapter.register(BlackListItemData::class.java, BlackListItemViewBinder(this))
        adapter.register(BlackListEmptyErrorData::class.java, EmptyErrorViewBinder())

        binding.rvBlacklist.apply {
            adapter = this@BlackListActivity.adapter
            layoutManager = LinearLayoutManager(context)
        }

        // A pull runs initObservers, which here clears the follow view model's data. The refresh
        // indicator is stopped when the next blacklist result arrives.
        binding.refreshLayout.setOnRefreshListener {
            initObservers()
        }
        binding.refreshLayout.setEnableLoadMore(false)
    }

    override fun observeViewModel() {
        // followViewModel is nullable; when it is null, neither observer is registered.
        followViewModel?.getBlackList()?.observe(this) { result ->
            binding.refreshLayout.finishRefresh()

            when (result) {
                is Result2.Success -> {
                    // An empty list shows the placeholder row and leaves items as it was.
                    if (result.data.isEmpty()) {
                        showEmptyState()
                        return@observe
                    }
                    val list = result.data.mapTo(ArrayList()) { BlackListItemData(it) }
                    // The adapter shares this list, so removals below show up in it.
                    items = list
                    adapter.setItems(list as List<Any>)
                    adapter.notifyDataSetChanged()
                }
                else -> {
                    // Every result other than Success shows the network-error row.
                    showNetErrorState()
                }
            }
        }

        followViewModel?.getFollowStatusPair()?.observe(this) { result ->
            if (result is Result2.Success) {
                val (uid, isFollow) = result.data
                // For example, if uid 42 was clicked, a false status for 42 removes it from
                // pendingUids and drops its row. A repeated update for 42 is then ignored.
                if (!isFollow && pendingUids.remove(uid)) {
                    ToastHelper.showToast(R.string.setting_toast_remove_success, 0)

                    // The row is found by uid rather than by the clicked position, since earlier
                    // removals may have shifted positions.
                    val position = items.indexOfFirst { it.userInfo.uid == uid }
                    if (position != -1) {
                        items.removeAt(position)
                        adapter.notifyItemRemoved(position)
                        // Once the last row is removed, the list is replaced by the empty-state
                        // row.
                        if (items.isEmpty()) showEmptyState()
                    }
                }
            }
        }
    }

    private fun showEmptyState() {
        val emptyState = arrayListOf(BlackListEmptyErrorData(BlackListEmptyErrorType.BlackListEmpty))
        adapter.setItems(emptyState as List<Any>)
        adapter.notifyDataSetChanged()
    }

    private fun showNetErrorState() {
        val netErrorState = arrayListOf(BlackListEmptyErrorData(BlackListEmptyErrorType.NetError))
        adapter.setItems(netErrorState as List<Any>)
        adapter.notifyDataSetChanged()
    }

    /**
     * The stat event is sent before the bounds check, so it is logged even when the position
     * matches no row.
     */
    override fun onDeleteClick(position: Int) {
        BlackListStatEvent(Action.BTN_CLICK).also {
            it.btn.setValue(BlackListStatEvent.Btn.DELETE)
            it.send()
        }
        // getOrNull turns a stale or -1 position into a no-op instead of an exception.
        val item = items.getOrNull(position) ?: return
        selectedUid = item.userInfo.uid
        pendingUids.add(selectedUid)
        followViewModel?.removeFollowing(selectedUid)
    }

    /**
     * Runs the base setup first, then clears the follow view model's data. Pull-to-refresh also
     * reaches this method.
     */
    override fun initObservers() {
        super.initObservers()
        followViewModel?.clearFollowData()
    }
}
