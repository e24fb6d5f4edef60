/*
 * Shows the user's uploaded song records as a paged list with pull-to-refresh and automatic
 * load-more. initViews sets up the refresh layout and two row binders: song rows and an
 * empty-state row. loadData and the refresh and load-more callbacks move one shared PageCursor and
 * then ask UploadViewModel for a page. The LiveData observer reads that same cursor to decide
 * whether to replace the list or append to it, so the cursor must be moved before each request.
 * lastShownRecords skips a result that was already applied, because LiveData delivers its latest
 * value again to each new view observer.
 */
package com.lanlatix.weparty.eldevia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.eldevia.R
import com.lanlatix.weparty.eldevia.data.UploadRecordListErrorEmptyType
import app.eldevia.binding.UploadRecordBinding
import app.eldevia.binding.ItemUploadRecordBinding
import app.eldevia.binding.UploadRecordErrorEmptyBinding
import com.lanlatix.weparty.eldevia.viewmodel.UploadViewModel
import app.model.BaseRecord
import app.model.SongRecord
import app.model.UploadRecordListErrorEmptyData
import app.media.data.PageCursor
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.util.resource.ResourceUtil
import app.common.data.LazyUtils

class UploadRecordFragment : BaseFragment(R.layout.fragment_contributions_upload_record) {

    private val binding: UploadRecordBinding by viewBinding(UploadRecordBinding::bind)

    /**
     * Fills a song row with the name and a status text, colour and icon picked from the item's
     * status code. It is an inner class so that getString resolves against the fragment.
     */
    inner class RecordAdapter :
        MultiTypeItemBinder<SongRecord, BindingViewHolder<ItemUploadRecordBinding>>() {
        override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup
        ): BindingViewHolder<ItemUploadRecordBinding> =
            BindingViewHolder(ItemUploadRecordBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(
            holder: BindingViewHolder<ItemUploadRecordBinding>,
            item: SongRecord
        ) {
            holder.binding.tvName.text = item.songName
            // Codes 0, 1 and 2 map to waiting (grey), pass (main app colour) and lose (red). Any
            // other code leaves the status views as they are, which on a recycled holder means the
            // previous row's values.
            when (item.status) {
                0 -> {
                    holder.binding.tvStatus.text = getString(R.string.eldevia_waiting)
                    holder.binding.tvStatus.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_777777))
                    holder.binding.ivStatus.setImageDrawable(ResourceUtil.getDrawable(R.drawable.eldevia_record_wait_ic))
                }

                1 -> {
                    holder.binding.tvStatus.text = getString(R.string.eldevia_pass)
                    holder.binding.tvStatus.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_app_main))
                    holder.binding.ivStatus.setImageDrawable(ResourceUtil.getDrawable(R.drawable.eldevia_record_pass_ic))
                }

                2 -> {
                    holder.binding.tvStatus.text = getString(R.string.eldevia_lose)
                    holder.binding.tvStatus.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FA5353))
                    holder.binding.ivStatus.setImageDrawable(ResourceUtil.getDrawable(R.drawable.eldevia_record_no_pass_ic))
                }
            }
        }
    }

    /**
     * Shows a fixed empty-state picture and subtitle; the bound item's fields are never read.
     */
    inner class EmptyAdapter :
        MultiTypeItemBinder<BaseRecord, BindingViewHolder<UploadRecordErrorEmptyBinding>>() {
        override fun onCreateViewHolder(
            inflater: LayoutInflater, parent: ViewGroup
        ): BindingViewHolder<UploadRecordErrorEmptyBinding> =
            BindingViewHolder(UploadRecordErrorEmptyBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(
            holder: BindingViewHolder<UploadRecordErrorEmptyBinding>,
            item: BaseRecord
        ) {
            holder.binding.emptyErrorView.showEmptyError(
                com.lanlatix.weparty.R.drawable.commonui_list_empty_ic,
                subTitle = R.string.eldevia_no_upload_record
            )
        }
    }

    private val listAdapter: MultiTypeAdapter by LazyUtils.lazyUnsynchronized { MultiTypeAdapter() }
    private val uploadViewModel: UploadViewModel by viewModels()
    /**
     * Shared by the request path and the observer; where it stands when a result arrives decides
     * between replace and append.
     */
    private val pageHandler = PageCursor(end = 20)

    /**
     * The last result already shown, so a result re-delivered to a new view is not applied again.
     */
    private var lastShownRecords: Any? = null

    /**
     * Sends the cursor's current page and its page end as Longs. The result does not come back
     * here; it arrives later through userAddRecordsLiveData.
     */
    private fun getUserAddRecord() {
        uploadViewModel.getUserAddRecord(pageHandler.currentPage().toLong(), pageHandler.pageEnd().toLong())
    }

    override fun initViews() {
        super.initViews()

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        // Refresh resets the cursor and load-more advances it, and each then requests data, so the
        // observer sees the right position. With auto load-more on, reaching the end of the list
        // fires onLoadMore.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageHandler.reset()
                getUserAddRecord()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageHandler.nextPage()
                getUserAddRecord()
            }
        })

        // SongRecord items are drawn by RecordAdapter and BaseRecord items by EmptyAdapter.
        listAdapter.register(SongRecord::class.java, RecordAdapter())
        listAdapter.register(BaseRecord::class.java, EmptyAdapter())
        binding.rvUploadRecord.adapter = listAdapter
        binding.rvUploadRecord.layoutManager = LinearLayoutManager(binding.rvUploadRecord.context)
    }

    override fun loadData() {
        super.loadData()
        // The load starts over from the first page, replacing any list kept from an earlier view.
        pageHandler.reset()
        getUserAddRecord()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        uploadViewModel.userAddRecordsLiveData.observe(viewLifecycleOwner) {
            // This compares identity, not equality, so a new list with the same contents is still
            // applied.
            if (it === lastShownRecords) return@observe
            lastShownRecords = it
            // The first page replaces the list (or shows the empty state); later pages are appended.
            if (pageHandler.isAtStart()) {
                // An empty first page is replaced by a single marker item, which gives the
                // empty-state row.
                if (it.isEmpty()) {
                    listAdapter.setItems(listOf(UploadRecordListErrorEmptyData(UploadRecordListErrorEmptyType.ListEmpty)))
                } else {
                    listAdapter.setItems(it)
                }
            } else {
                // Copies the current items and adds the new page after them. For example, 20 shown
                // plus 20 arriving gives 40.
                val list = listAdapter.getItems().toMutableList()
                list.addAll(it)
                listAdapter.setItems(list)
            }
            // Every change rebinds the whole list, with no per-item change events.
            listAdapter.notifyDataSetChanged()
            // Both calls are made because the observer cannot tell whether a refresh or a
            // load-more started the request.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    companion object {
        /**
         * Sets an empty Bundle as the arguments; this fragment reads no arguments.
         */
        fun newInstance(): UploadRecordFragment {
            val bundle = Bundle()
            val fragment = UploadRecordFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
