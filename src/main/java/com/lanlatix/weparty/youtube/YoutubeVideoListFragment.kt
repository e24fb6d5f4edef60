/*
 * Shows a bottom sheet, 70% of the screen tall, that lists videos, searches them, and passes a
 * tapped video to a view model shared with the parent fragment. The first list load happens in
 * loadData. Pull-to-refresh and load-more call either the search or the plain list methods,
 * depending on whether the list view model reports an active search. Every result the list view
 * model posts stops any running refresh or load-more, sets whether load-more is allowed, and picks
 * a layout from the integer in the pair's first slot.
 */
package com.lanlatix.weparty.youtube

import activity.setGone
import activity.setVisible
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R as RR
import com.lanlatix.weparty.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.KeyboardBottomDialogFragment
import com.lanlatix.weparty.module.youtube.data.YoutubeVideoData
import app.binding.AddVideoBinding as FragmentVideoListBinding
import com.lanlatix.weparty.youtube.viewmodel.YoutubeViewModel
import com.lanlatix.weparty.youtube.viewmodel.YoutubeVideoListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import keyboard.KeyboardUtil
import viewmodel.ToastHelper
import youtube.list.VideoClickListener
import youtube.list.YoutubeVideoListAdapter
import youtube.list.model.YoutubeVideoListItem

class YoutubeVideoListFragment : BottomDialogFragment(R.layout.fragment_video_list), VideoClickListener {
    private val binding by viewBinding(FragmentVideoListBinding::bind)
    private val adapter = MultiTypeAdapter()
    private val videoListViewModel by viewModels<YoutubeVideoListViewModel>()
    /**
     * Scoped to the parent fragment so the parent sees the selected video; requireParentFragment
     * throws if this sheet is not hosted inside another fragment.
     */
    private val youtubeViewModel by viewModels<YoutubeViewModel>({requireParentFragment()})
    /**
     * For example, a 2000 px screen gives a 1400 px sheet, since 2000 * 0.7 = 1400.
     */
    override val height: Int get() = (DensityUtil.screenHeight() * 0.7f).toInt()

    override fun initViews() {
        super.initViews()
        // Forwards any preselected video id from the arguments; with no arguments the view model
        // is left untouched.
        initArgument()
        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                KeyboardUtil.hideKeyboard(v)
                search()
                return@setOnKeyListener true
            }
            false
        }
        binding.searchCancel.setOnClickListener { cancelSearch() }

        adapter.register(YoutubeVideoListItem::class.java, YoutubeVideoListAdapter(this))
        binding.videoListView.adapter = adapter
        binding.videoListView.layoutManager = LinearLayoutManager(context)
        binding.videoListView.addItemDecoration(SpaceItemDecoration(DensityUtil.dp(12f), DensityUtil.dp(90f)))
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more stays off until the first refresh; onRefresh turns it on and each posted
        // result sets it again from canLoadMore.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                binding.refreshLayout.setEnableLoadMore(true)
                if (videoListViewModel.isSearching()) {
                    videoListViewModel.loadSearchVideoList()
                } else {
                    videoListViewModel.loadVideoList()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (videoListViewModel.isSearching()) {
                    videoListViewModel.loadMoreSearchResult()
                } else {
                    videoListViewModel.loadMore()
                }
            }

        })
        // A vertical fade from transparent to white behind the bottom bar, so list rows blend out
        // under the add button.
        val backgroundDrawable = DrawableBuilder()
            .rectangle()
            .gradient(true)
            .linearGradient()
            .startColor(ResourceUtil.getColorByRes(RR.color.transparent))
            .endColor(ResourceUtil.getColorByRes(RR.color.white))
            .angle(270)
            .build()
        binding.bottomLayout.background = backgroundDrawable


        binding.addVideoButton.setOnClickListener {
            // If the router returns null, no dialog is shown, but the sheet is still dismissed
            // below.
            val dialogFragment = Router.instance.createInstanceByPath("/manual_add_youtube") as KeyboardBottomDialogFragment?
            dialogFragment?.show(parentFragmentManager)
            dismissAllowingStateLoss()
        }
    }

    override fun loadData() {
        super.loadData()
        videoListViewModel.loadVideoList()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        videoListViewModel.resultLiveData.observe(viewLifecycleOwner) {
            // Both finish calls run on every result because the observer does not track which
            // gesture started the load.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.setEnableLoadMore(videoListViewModel.canLoadMore())
            // Codes 1 and 3 hide the list and show the manual-add guide, code 2 shows the
            // empty-search message, and any other value shows the list.
            when (it.first) {
                1 -> {
                    binding.refreshLayout.setGone()
                    showManualAddGuidePage()
                }

                2 -> {
                    hideManualAddGuidePage()
                    binding.refreshLayout.setGone()
                    binding.videoListErrorView.showContent()
                    binding.videoListErrorView.showContent(RR.drawable.common_list_empty_ic, RR.string.commonui_search_list_empty)
                }

                3 -> {
                    binding.refreshLayout.setGone()
                    showManualAddGuidePage()
                }

                else -> {
                    hideManualAddGuidePage()
                    binding.refreshLayout.setVisible()
                    binding.videoListErrorView.setGone()
                    // The items are copied into a fresh list and the whole adapter is rebound, so
                    // each result fully replaces what was shown.
                    adapter.items = ArrayList<YoutubeVideoListItem>().apply {
                        addAll(it.second)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The shared view model receives the video for the parent, and the list view model receives it
     * so it can track the selection.
     */
    override fun onVideoClick(videoData: YoutubeVideoData) {
        youtubeViewModel.setVideoData(videoData)
        videoListViewModel.selectVideo(videoData)
    }

    private fun initArgument() {
        val bundle = arguments ?: return
        val selectedVideoId = bundle.getString("extra_selected_video_id")
        videoListViewModel.updateSelectedVideoId(selectedVideoId)
    }

    private fun search() {
        // Blank or whitespace-only input only shows a toast; the cancel button appears only after
        // a non-blank query is sent.
        val trimStr = binding.searchEditText.text.toString().trim()
        if (trimStr.isEmpty()) {
            ToastHelper.toast(ResourceUtil.getString(RR.string.common_input_empty))
            return
        }
        binding.searchCancel.visibility = View.VISIBLE
        videoListViewModel.loadSearchVideoList(trimStr)
    }

    /**
     * Clears the query text and focus and hides the cancel button before telling the view model to
     * leave search mode.
     */
    private fun cancelSearch() {
        binding.searchEditText.setText(null)
        binding.searchEditText.clearFocus()
        binding.searchCancel.visibility = View.GONE
        videoListViewModel.cancelSearch()
    }

    private fun showManualAddGuidePage() {
        binding.manualAddGuide.root.setVisible()
    }

    private fun hideManualAddGuidePage() {
        binding.manualAddGuide.root.setGone()

    }
}
