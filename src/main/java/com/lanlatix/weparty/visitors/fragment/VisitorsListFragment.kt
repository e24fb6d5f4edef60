/*
 * Shows a pull-to-refresh, paged list of visitors from a view model shared with the host activity.
 * initViews registers one binder per row type and wires refresh and load-more. loadData starts the
 * first load. Each emission of visitorsLiveData stops both spinners and then submits visitor rows,
 * a single empty row or a single error row. Row binders call back into this class to open a
 * profile or to fetch medal configs.
 */
package com.lanlatix.weparty.visitors.fragment

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.placeholder.DiffItem
import app.binding.placeholder.VisitorsListErrorEmptyData
import app.binding.placeholder.VisitorsListItemData
import app.binding.visitors.VisitorsListBinding
import app.common.data.lazyUnsynchronized as lazyUn
import app.common.data.Result2
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.visitors.R
import com.lanlatix.weparty.visitors.VisitorsDiffCallback
import com.lanlatix.weparty.visitors.adapter.VisitorsErrorEmptyViewBinder
import com.lanlatix.weparty.visitors.adapter.VisitorsItemListener
import com.lanlatix.weparty.visitors.adapter.VisitorsListItemViewBinder
import com.lanlatix.weparty.visitors.data.VisitorsListErrorEmptyType
import com.lanlatix.weparty.visitors.viewmodel.HistoryVisitorsViewModel
import medal.profile.MedalProfileRepository
import medal.view.MedalDisplayConfig

class VisitorsListFragment : BaseFragment(R.layout.fragment_visitors_list), VisitorsItemListener {

    private val binding: VisitorsListBinding by viewBinding(VisitorsListBinding::bind)
    /**
     * Scoped to the activity, so its state is shared with other fragments of that activity and
     * outlives this fragment's view.
     */
    private val viewModel by activityViewModels<HistoryVisitorsViewModel>()
    /**
     * When the medal module returns null, getMedalList never invokes its callback.
     */
    private val medalViewModel: MedalProfileRepository? by lazyUn {
        MedalModule.getMedalObserver(requireActivity())
    }
    private val listAdapter: MultiTypeListAdapter<DiffItem> by lazyUn {
        MultiTypeListAdapter(VisitorsDiffCallback())
    }

    override fun initViews() {
        super.initViews()
        // Maps each row data class to the binder that draws it, before the adapter is attached.
        listAdapter.register(VisitorsListItemData::class.java, VisitorsListItemViewBinder(this))
        listAdapter.register(VisitorsListErrorEmptyData::class.java, VisitorsErrorEmptyViewBinder())
        binding.apply {
            visitorsList.layoutManager = LinearLayoutManager(requireContext())
            visitorsList.adapter = listAdapter

            refreshLayout.setEnableRefresh(true)
            refreshLayout.setOnRefreshListener {
                // true reloads from the start; the load-more listener passes false to ask for the
                // next page.
                viewModel.loadVisitorsList(true)
            }
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setOnLoadMoreListener {
                viewModel.loadVisitorsList(false)
            }
        }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadVisitorsList(true)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.visitorsLiveData.observe(viewLifecycleOwner) { result ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()

            if (result is Result2.Success) {
                val data = result.data
                // An empty list replaces all rows with one Empty placeholder.
                if (data.isEmpty()) {
                    showEmpty()
                    return@observe
                }
                listAdapter.submitList(data)
            } else {
                showError()
            }
        }
    }

    private fun showEmpty() {
        val list = mutableListOf<DiffItem>()
        list.add(VisitorsListErrorEmptyData(VisitorsListErrorEmptyType.Empty))
        listAdapter.submitList(list)
    }

    private fun showError() {
        val list = mutableListOf<DiffItem>()
        list.add(VisitorsListErrorEmptyData(VisitorsListErrorEmptyType.NetError))
        listAdapter.submitList(list)
    }

    override fun onItemClick(uid: Long) {
        // activity is null once detached, and the click is then ignored.
        activity?.let {
            Router.createRequest(it, "/userProfile")
                .withLong("extra_uid", uid)
                .start()
        }
    }

    override fun getMedalList(type: Int, medalIds: List<Long>, callback: (List<MedalDisplayConfig>?) -> Unit) {
        // Without this check, reading viewLifecycleOwner with no view throws, so late requests are
        // dropped and the callback never runs.
        if (!isViewBindingValid) {
            // 未绑定
            return
        }
        // The callback runs on every emission, possibly with null, until the view is destroyed.
        medalViewModel?.loadMedalMembers(type, medalIds, null)?.observe(viewLifecycleOwner) { medalList ->
            callback.invoke(medalList)
        }
    }

}
