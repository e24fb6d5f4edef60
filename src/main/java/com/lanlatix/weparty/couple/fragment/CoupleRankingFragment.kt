/*
 * Shows a one-column weekly couple ranking list and lets the user pick a date to load another
 * week's board. All data comes from an activity-scoped CoupleViewModel. loadData asks for the
 * board at the current time, and the date picker asks again for the chosen day. observeViewModel
 * turns each successful result into CoupleRankingData rows. Self rank and time info from the same
 * result go up through the ListenerCallback given to newInstance, keyed by the companion
 * constants.
 */
package com.lanlatix.weparty.couple.fragment

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.couple.adapter.CoupleItemDiffCallback
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.adapter.CoupleRankingItemViewBinder
import com.lanlatix.weparty.couple.adapter.GridSpacingItemDecoration
import com.lanlatix.weparty.couple.data.CoupleRankingData
import com.lanlatix.weparty.couple.data.DiffItemCallback
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import databinding.FragmentCoupleRankingBinding
import couple.display.CoupleImageUtils
import couple.display.ListenerCallback
import java.util.Calendar

class CoupleRankingFragment : BaseFragment(R.layout.fragment_couple_ranking) {

    companion object {

        /**
         * Keys passed to onListener so the host can tell which payload it is receiving.
         */
        const val COUPLE_RANKING_FRAGMENT_SELF_RANK_INFO = "selfRankInfo"
        const val COUPLE_TIME_INFO = "couple_time_info"
        const val COUPLE_COUNT = 2

        /**
         * The listener is kept in a plain field, not in the bundle, which stays empty.
         */
        fun newInstance(onListener: ListenerCallback): CoupleRankingFragment {
            val bundle = Bundle()
            val fragment = CoupleRankingFragment()
            fragment.onListener = onListener
            fragment.arguments = bundle
            return fragment
        }

    }

    private var onListener: ListenerCallback? = null

    /**
     * CoupleRankingFragment_IBinder writes the "extra_uid" argument here, read as a long or as a
     * numeric string. Without that argument the value stays 0.
     */
    var userUid: Long = 0

    private val binding: FragmentCoupleRankingBinding by viewBinding {
        FragmentCoupleRankingBinding.bind(
            it
        )
    }

    private val listAdapter by lazyUnsynchronized {
        MultiTypeListAdapter(
            CoupleItemDiffCallback()
        )
    }

    /**
     * With activity scope, other fragments of the same activity share this view model and its
     * weeklyRankLiveData.
     */
    private val coupleViewModel: CoupleViewModel by viewModels({ requireActivity() }) { CoupleViewModelFactory() }

    /**
     * One reusable buffer that each successful result clears and refills before handing it to the
     * adapter.
     */
    private val dataListAll: MutableList<DiffItemCallback> = mutableListOf()

    @SuppressLint("SimpleDateFormat")
    override fun initViews() {
        super.initViews()
        // A span count of 1 puts exactly one ranking item on each row.
        binding.rv.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        binding.rv.adapter = listAdapter

        binding.rv.addItemDecoration(GridSpacingItemDecoration())
        // 设置没有刷新动画
        binding.rv.itemAnimator = null
        listAdapter.register(CoupleRankingData::class.java, CoupleRankingItemViewBinder())

        binding.ivDate.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker opens on today's date. Its month is zero-based, so March arrives as 2 and
            // goes unchanged to toEpochMillis.
            val dialog = DatePickerDialog(
                requireActivity(),
                { _, year, monthOfYear, dayOfMonth ->
                    calendar[year, monthOfYear] = dayOfMonth
                    // Each pick starts a new request, and its result reaches the list only through
                    // the weeklyRankLiveData observer below.
                    coupleViewModel.getCpWeeklyRankBoard(
                        CoupleImageUtils.toEpochMillis(
                            year,
                            monthOfYear,
                            dayOfMonth
                        )
                    )
                },
                calendar[Calendar.YEAR], calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            dialog.show()
        }
    }

    override fun loadData() {
        super.loadData()
        coupleViewModel.getCpWeeklyRankBoard(System.currentTimeMillis())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only Result2.Success changes anything; other results leave the list and the host
        // untouched.
        coupleViewModel.weeklyRankLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Result2.Success -> {
                    val info = it.data.data
                    // A success with no payload returns early, so the rows already shown stay on
                    // screen.
                    if (info == null) return@observe

                    dataListAll.clear()
                    // A null list adds no rows, so the cleared buffer blanks the ranking.
                    info.list?.forEach { models ->
                        dataListAll.add(
                            CoupleRankingData(models)
                        )
                    }
                    listAdapter.setItems(dataListAll)

                    // Self rank and time info are only reported when present (the host reads a
                    // missing time as no countdown).
                    if (info.selfRankInfo != null) {
                        onListener?.onListener(COUPLE_RANKING_FRAGMENT_SELF_RANK_INFO, info.selfRankInfo!!)
                    }
                    info.timeInfo?.let { onListener?.onListener(COUPLE_TIME_INFO, it) }
                }

                else -> {

                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Router injection runs on every creation of the fragment, including after it is
        // recreated.
        Router.instance.inject(this)
    }

}
