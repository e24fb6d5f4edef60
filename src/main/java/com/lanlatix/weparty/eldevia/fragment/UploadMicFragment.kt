/*
 * Shows a pull-to-refresh, paged list of song records and lets the user open a recording screen
 * for a record once microphone permission is granted. initViews wires the refresh and load-more
 * gestures and registers one row binder per item type. onResume, refresh and load-more each move
 * pageHandler and then call getSongData. Results arrive through recordsLiveData, where the
 * observer reads the same pageHandler to decide whether to replace or append rows. The cursor must
 * therefore be moved before each request, or the observer merges the page wrongly.
 */
package com.lanlatix.weparty.eldevia.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.commonui.widget.CommonEmptyErrorView
import com.lanlatix.weparty.eldevia.R
import com.lanlatix.weparty.eldevia.data.Record
import com.lanlatix.weparty.eldevia.data.UploadRecordListErrorEmptyType
import com.lanlatix.weparty.eldevia.viewmodel.UploadViewModel
import com.lanlatix.weparty.permission.PermissionUtils
import app.common.data.lazyUnsynchronized
import app.eldevia.binding.ItemUploadMicBinding
import app.eldevia.binding.UploadRecordErrorEmptyBinding
import app.eldevia.binding.UploadRecordListBinding
import app.model.UploadRecordListErrorEmptyData
import app.media.data.PageCursor
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class UploadMicFragment : BaseFragment(R.layout.fragment_contributions_upload_mic) {

    companion object {
        /**
         * The arguments are set to an empty Bundle, so the fragment takes no parameters.
         */
        fun newInstance(): UploadMicFragment {
            val args = Bundle()
            val fragment = UploadMicFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by fragmentViewBinding(UploadRecordListBinding::bind)
    /**
     * Built lazily without locking; it is only touched in initViews and in the LiveData observer,
     * which runs on the main thread.
     */
    private val listAdapter by lazyUnsynchronized { MultiTypeAdapter() }
    private val uploadViewModel: UploadViewModel by viewModels<UploadViewModel>()
    /**
     * This is the only paging state, and both the request path and the observer read it. It is
     * never advanced by the response itself.
     */
    private val pageHandler: PageCursor = PageCursor()

    /**
     * Nothing is returned; the page arrives later through recordsLiveData. Both cursor values are
     * widened to Long for the ViewModel call.
     */
    fun getSongData() {
        uploadViewModel.getSongPage(pageHandler.currentPage().toLong(), pageHandler.pageEnd().toLong())
    }

    override fun initViews() {
        super.initViews()
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reset before requesting so the observer sees the start position and replaces the
                // list instead of appending to it.
                pageHandler.reset()
                getSongData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advance before requesting; without this the same page would be fetched again and
                // appended as duplicates.
                pageHandler.nextPage()
                getSongData()
            }
        })

        // 设置 Adapter绑定
        listAdapter.register(Record::class.java, CustomItemViewBinder())
        // Each item class put into items needs a binder here; the observer only ever puts Record
        // or UploadRecordListErrorEmptyData items.
        listAdapter.register(UploadRecordListErrorEmptyData::class.java, EmptyStateViewBinder())

        binding.rvUploadRecord.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        uploadViewModel.recordsLiveData.observe(viewLifecycleOwner) { records ->

            if (pageHandler.isAtStart()) {
                // The placeholder is only used for the first page. An empty later page appends
                // nothing and leaves the list as it was.
                if (records.isEmpty()) {
                    // 绑定空状态视图
                    listAdapter.items =
                        listOf(
                            UploadRecordListErrorEmptyData(
                                UploadRecordListErrorEmptyType.ListEmpty,
                            ),
                        )
                } else {
                    // 绑定正式的歌曲数据
                    listAdapter.items = records
                }
            } else {
                // 翻页加载（滚动加载更多）
                val currentList = listAdapter.items.toMutableList()
                // items is replaced with a new list rather than mutated in place; for example, 20
                // shown rows plus a 20-record page gives 40 rows.
                currentList.addAll(records)
                listAdapter.items = currentList
            }
            // The whole list is redrawn, because no changed range is computed.
            listAdapter.notifyDataSetChanged()

            // Both indicators are finished on every result, so the observer need not know which
            // gesture started the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        // The cursor is reset here, so each resume requests the first page,
        // and the result replaces the list.
        pageHandler.reset()
        getSongData()
    }

    inner class CustomItemViewBinder : MultiTypeItemBinder<Record, BindingViewHolder<ItemUploadMicBinding>>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemUploadMicBinding> {
            val binding = ItemUploadMicBinding.inflate(inflater, parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<ItemUploadMicBinding>, item: Record) {
            // Cleared first because holders are recycled; otherwise a record with fewer lyric
            // lines would keep text from an earlier row.
            holder.binding.tvLyric1.text = ""
            holder.binding.tvLyric2.text = ""
            holder.binding.tvLyric3.text = ""
            holder.binding.tvLyric4.text = ""
            // Only indices 0 to 3 are shown: a record with six lines shows the first four, and one
            // with two lines leaves tvLyric3 and tvLyric4 blank.
            item.lyric.forEachIndexed { index, string ->
                when (index) {
                    0 -> holder.binding.tvLyric1.text = string
                    1 -> holder.binding.tvLyric2.text = string
                    2 -> holder.binding.tvLyric3.text = string
                    3 -> holder.binding.tvLyric4.text = string
                }
            }
            holder.binding.tvSinger.text = item.author
            holder.binding.tvSongName.text = item.songName
            // The listener is set again on every bind, so a recycled row always acts on the record
            // it currently shows.
            holder.binding.tvSing.setOnClickListener {
                requestRecordPermission(item, it)
            }
        }

        /**
         * The screen is opened only when the permission is granted; a denial ends here, and the
         * callback's second value is ignored.
         */
        private fun requestRecordPermission(item: Record, it: View) {
            PermissionUtils.requestPermissionWithRetry(
                requireActivity(),
                Manifest.permission.RECORD_AUDIO,
                getString(R.string.eldevia_please_enable_microphone_permission_first),
                0
            ) { isGranted, _ ->
                if (isGranted) {
                    // Starts the route from the clicked view's context and hands the record over
                    // under the "/eldevia/record" key.
                    Router.createRequest(it.context, "/eldevia/audition")
                        .bindDataToIntent("/eldevia/record", item)
                        .launch()
                }
            }
        }
    }

    inner class EmptyStateViewBinder : MultiTypeItemBinder<UploadRecordListErrorEmptyData, BindingViewHolder<UploadRecordErrorEmptyBinding>>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<UploadRecordErrorEmptyBinding> {
            val binding = UploadRecordErrorEmptyBinding.inflate(inflater, parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<UploadRecordErrorEmptyBinding>, item: UploadRecordListErrorEmptyData) {
            val emptyErrorView: CommonEmptyErrorView = holder.binding.emptyErrorView

            // The item's type value is not read, so every placeholder shows the same common empty
            // icon and text.
            emptyErrorView.showEmpty(
                com.lanlatix.weparty.R.drawable.commonui_list_empty_ic,
                textRes = com.lanlatix.weparty.R.string.commonui_list_empty,
            )
        }
    }
}
