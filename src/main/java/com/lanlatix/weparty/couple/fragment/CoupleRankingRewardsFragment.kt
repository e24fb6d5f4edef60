/*
 * Shows the couple ranking rewards as a one-column grid list. The view model belongs to the host
 * activity, so every fragment of that activity shares one instance. initViews sets up the
 * RecyclerView and registers CpRankingAdapter for CoupleRankingRewardsData rows. loadData observes
 * getCpRankingRewards and, on each success with a non-null list, wraps every entry in
 * CoupleRankingRewardsData and gives the adapter a copy. Failures and null data leave the shown
 * rows unchanged.
 */
package com.lanlatix.weparty.couple.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.CpRankingAdapter
import com.lanlatix.weparty.couple.adapter.GridSpacingItemDecoration
import com.lanlatix.weparty.couple.data.CoupleRankingRewardsData
import com.lanlatix.weparty.couple.data.DiffItemCallback
import com.lanlatix.weparty.couple.databinding.FragmentCoupleRankingRewardsBinding
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.couple.adapter.CoupleItemDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CoupleRankingRewardsFragment : BaseFragment(R.layout.fragment_couple_ranking_rewards) {
    /**
     * Written by CoupleRankingRewardsFragment_IBinder from the "extra_uid" argument; stays 0 when
     * the fragment has no arguments.
     */
    var userUid = 0L

    private val binding by viewBinding(FragmentCoupleRankingRewardsBinding::bind)
    private val listAdapter by lazyUnsynchronized { MultiTypeListAdapter(CoupleItemDiffCallback()) }
    /**
     * A span count of 1 lays the items out as a single vertical column.
     */
    private val gridLayoutManager by lazyUnsynchronized { GridLayoutManager(context, 1, RecyclerView.VERTICAL, false) }
    private val coupleViewModel: CoupleViewModel by viewModels(ownerProducer = { requireActivity() }, factoryProducer = { CoupleViewModelFactory() })

    /**
     * Holds the rows built from the latest successful emission; it is cleared before each rebuild
     * so entries from earlier emissions don't pile up.
     */
    private val dataListAll = mutableListOf<DiffItemCallback>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Setting itemAnimator to null turns off the add, remove and change animations when a new
        // list replaces the old one.
        binding.rv.apply { layoutManager = gridLayoutManager; adapter = listAdapter; addItemDecoration(GridSpacingItemDecoration()) }.also { it.itemAnimator = null }

        listAdapter.register(CoupleRankingRewardsData::class.java, CpRankingAdapter())
    }

    override fun loadData() {
        super.loadData()

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // binding and adapter are not touched after that.
        coupleViewModel.getCpRankingRewards().observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                // A null payload ends this emission early and keeps the previous rows.
                val dataList = it.data.data ?: return@observe
                CoroutineScope(Dispatcher.mainDispatcher).launch {
                    dataListAll.clear()
                    for (i in dataList) {
                        // dataListAll is rebuilt from each emission's entries.
                        dataListAll.add(CoupleRankingRewardsData(i))
                    }

                    // On the main thread: the adapter inserts a first list at once, and rows inserted
                    // from a worker thread were never laid out once the page had shown.
                    CoroutineScope(Dispatcher.mainDispatcher).launch {
                        // Passes a copy of the rebuilt list.
                        listAdapter.setItems(dataListAll.toList())
                    }
                }
            }
        }
    }
}
