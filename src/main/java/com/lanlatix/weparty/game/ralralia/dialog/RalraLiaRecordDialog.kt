/*
 * Shows a paged list of records inside a centered dialog. Router injects into the fragment in
 * onCreate. initViews wires the close button, the list adapter and the load-more listener.
 * loadData starts the first refresh, and observeViewModel sends each records emission either to
 * the adapter or to the empty view. The refresh layout only pages forward: pull-to-refresh is
 * turned off, and each load-more request calls the view model's loadMore.
 */
package com.lanlatix.weparty.game.ralralia.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.lazyUnsynchronized
import app.game.binding.RankingRecordBinding as DialogRalraLiaRecordBinding
import activity.setGone
import activity.setVisible
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.ralralia.adapter.RalraLiaRecordItemViewBinder
import com.lanlatix.weparty.game.ralralia.viewmodel.RalraLiaRecordsViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.scwang.smart.refresh.footer.ClassicsFooter
import ralralia.RalraLiaRecord
import com.lanlatix.weparty.R as CommonUiR

class RalraLiaRecordDialog : BaseDialogFragment(R.layout.dialog_money_tree_record) {

    private val binding by viewBinding(DialogRalraLiaRecordBinding::bind)

    /**
     * The adapter is created lazily without synchronization, so it should only be touched from the
     * main thread. The same instance is shared by initViews and the observer callbacks.
     */
    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<RalraLiaRecord>()
    }

    /**
     * The view model is scoped to this fragment and built by GameViewModelFactory, so the loaded
     * records outlive view recreation for as long as the fragment lives.
     */
    private val recordsViewModel by viewModels<RalraLiaRecordsViewModel> { GameViewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    private fun loadMoreData() {
        recordsViewModel.loadMore()
    }

    private fun refreshData() {
        recordsViewModel.refresh()
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        listAdapter.register(RalraLiaRecord::class.java, RalraLiaRecordItemViewBinder())
        binding.recordRv.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = listAdapter
        }

        // The footer may not be usable until the layout is attached to a window. The accent color
        // is therefore set at once if the layout is already attached, or deferred to its first
        // attach.
        binding.refreshLayout.let {
            if (it.isAttachedToWindow) {
                (it.refreshFooter as? ClassicsFooter)?.setAccentColor(-1)
            } else {
                it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The listener removes itself on the first attach so the color is applied
                        // only once.
                        v.removeOnAttachStateChangeListener(this)
                        it.refreshFooter?.let { footer ->
                            (footer as? ClassicsFooter)?.setAccentColor(-1)
                        }
                    }
                    override fun onViewDetachedFromWindow(v: View) = Unit
                })
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMoreData()
        }
        binding.refreshLayout.setEnableRefresh(false)
    }

    override fun loadData() {
        super.loadData()
        refreshData()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission carries the whole list. Both finish calls run every time, so any pending
        // refresh or load-more indicator stops, whichever one triggered the update.
        recordsViewModel.getRecordsLiveData().observe(viewLifecycleOwner) { data ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // An empty list hides the list and its title and shows the empty view. A non-empty
            // list reverses this and replaces all adapter items.
            if (data.isEmpty()) {
                binding.refreshLayout.setGone()
                binding.llTitle.setGone()
                binding.emptyView.showEmpty()
                binding.emptyView.setTitleColor(ResourceUtil.getColorByRes(CommonUiR.color.color_FFFFFDC5))
                binding.emptyView.showEmpty(CommonUiR.drawable.common_list_empty_ic, CommonUiR.string.commonui_list_empty)
            } else {
                binding.emptyView.setGone()
                binding.refreshLayout.setVisible()
                binding.llTitle.setVisible()
                listAdapter.setItems(data)
            }
        }

        recordsViewModel.getHasMoreLiveData().observe(viewLifecycleOwner) {
            binding.refreshLayout.setNoMoreData(it)
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.apply {
            // The dialog fills the screen width and wraps its content height. The transparent
            // background leaves only the layout's own drawing visible.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            // The attributes are read out, edited, and assigned back so that the window applies
            // the new gravity and the 0.8 dim amount.
            val wl = attributes
            wl.gravity = Gravity.CENTER
            wl.dimAmount = 0.8f
            attributes = wl
        }
    }
}
