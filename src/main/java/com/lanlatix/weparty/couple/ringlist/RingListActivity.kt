/*
 * Shows a four-column grid of store rings and returns the chosen one to the calling screen. Store
 * goods from the store view model are converted to RingInfo twice: once into ringList, which is
 * handed to the preview dialog, and once into list items that mark the preselected ring. A
 * selection can come from the ring view model's pending live data or from onRingRemoved. Both
 * paths go through updateSelectedRing, which flips the item flags and refreshes only the rows that
 * changed. Confirm writes the selection as the result and finishes.
 */
package com.lanlatix.weparty.couple.ringlist

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.LazyUtils
import app.common.data.Result2
import app.couple.adapter.CoupleDiffItemCallback
import app.couple.ring.RingListItemData
import app.couple.ring2.RingInfoListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.livedata.PendingLiveData
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.couple.data.DiffItem
import com.lanlatix.weparty.couple.ringlist.adapter.RingItemViewBinder
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.couple.viewmodel.RingViewModel
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.module.store.StoreModule
import couple.databinding.RingListBinding
import kotlin.LazyThreadSafetyMode

class RingListActivity : BaseActivity(), RingInfoListener {

    /**
     * Filled from the "RingPreviewRingInfo" intent extra by RingListActivity_IBinder and replaced
     * by updateSelectedRing; while it is null the confirm button does nothing.
     */
    var selectedRing: RingInfo? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RingListBinding.inflate(layoutInflater)
    }

    /**
     * Replaced with a fresh list on each successful goods emission and passed whole to the preview
     * dialog.
     */
    private var ringList = ArrayList<RingInfo>()
    private val listAdapter by LazyUtils.lazyUnsynchronized {
        MultiTypeListAdapter<DiffItem>(CoupleDiffItemCallback())
    }
    private val ringPreviewViewModel by viewModels<RingViewModel>(factoryProducer = {
        CoupleViewModelFactory()
    })

    private val storeViewModel by LazyUtils.lazyUnsynchronized {
        StoreModule.getStoreViewModel(this)
    }

    private val gridLayoutManager by lazy {
        GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false)
    }

    override fun onRingAdded(ringInfo: RingInfo) {
        (Router.instance.createInstanceByPath("/couple_ring_view") as BaseDialogFragment?)?.let {
            val bundle = Bundle().also {
                it.putParcelable("RingViewRingInfo", ringInfo)
                it.putParcelableArrayList("RingViewRingList", ringList)
                it.putString("RingViewBottomTitle", ResourceUtil.getString(R.string.store_buy))
            }
            it.arguments = bundle
            it.show(supportFragmentManager)
        }
    }

    override fun onRingRemoved(ringInfo: RingInfo) {
        updateSelectedRing(ringInfo)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        setContentView(binding.root)

        val topBar = binding.topBar
        // Pushes the top bar down by the status bar height, e.g. a 24dp status bar gives a 24dp
        // top margin.
        val lp: ConstraintLayout.LayoutParams = topBar.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = DensityUtil.statusBarHeight(this)
        topBar.layoutParams = lp

        listAdapter.register(RingListItemData::class.java, RingItemViewBinder(this))
        binding.contentRv.apply {
            layoutManager = gridLayoutManager
            adapter = listAdapter
            // Without an animator, notifyItemChanged redraws a row in place instead of animating
            // the change.
            itemAnimator = null
        }
        binding.topBar.backCallback = {
            finish()
        }
        ViewClickUtil.clickDebounce(binding.tvBtnConfirm) {
            // With no ring chosen the tap is ignored and the activity stays open.
            if (selectedRing == null) return@clickDebounce
            selectedRing?.let {
                setResultWithRing(it)
            }
            finish()
        }
        // Only covers a ring selected before this point; later selections recolour the button in
        // updateSelectedRing.
        if (selectedRing != null) {
            binding.tvBtnConfirm.setTextColor(ResourceUtil.getColorByRes(R.color.white))
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun initListeners() {
        super.initListeners()
        storeViewModel?.getStoreGoods()?.observe(this) {
            // Only the third element of the emission is used; any result other than Success leaves
            // the grid unchanged.
            val result = it?.third
            if (result is Result2.Success) {
                val filterData = mutableListOf<RingListItemData>()
                // 0 stands for no selection, so no item is marked unless a good's id converts to
                // 0.
                val ringId = selectedRing?.id ?: 0
                ringList = ArrayList()
                result.data.forEach { storeGoodsInfo ->
                    ringList.add(RingInfo.storeGoodsInfoToRingInfo(storeGoodsInfo))
                    filterData.add(
                        RingListItemData(
                            RingInfo.storeGoodsInfoToRingInfo(storeGoodsInfo),
                            ringId == storeGoodsInfo.id.toInt()
                        )
                    )
                }
                listAdapter.setItems(filterData)
            }

        }
        (ringPreviewViewModel.ringInfo as PendingLiveData<RingInfo>).observePending(this) {
            updateSelectedRing(it)
        }
    }

    override fun initObservers() {
        super.initObservers()
        // The result reaches the observer registered in initListeners.
        storeViewModel?.refreshGoods()
    }

    private fun setResultWithRing(ring: RingInfo) {
        val data = Intent()
        // Uses the same key the binder reads, so the returned ring can be fed back in as the next
        // preselection.
        data.putExtra("RingPreviewRingInfo", ring)
        setResult(RESULT_OK, data)
    }

    private fun updateSelectedRing(ringInfo: RingInfo) {
        binding.tvBtnConfirm.setTextColor(ResourceUtil.getColorByRes(R.color.white))
        selectedRing = ringInfo
        // Select the chosen ring, clear the previous one and refresh only the changed items
        val pos = ArrayList<Int>()
        // The items are changed in place, so the adapter is told about each position itself. For
        // example, if row 2 was selected and the ring in row 5 is chosen, pos becomes [2, 5].
        // Choosing the already selected ring gives only its own index.
        for ((index, item) in listAdapter.currentList2.withIndex()) {
            (item as? RingListItemData)?.run {
                if (this.ringsInfo.id == ringInfo.id) {
                    this.selected = true
                    pos.add(index)
                } else if (this.selected) {
                    this.selected = false
                    pos.add(index)
                }
            }
        }
        pos.forEach { listAdapter.notifyItemChanged(it) }
    }
}
