/*
 * Shows a family's contribution ranking one week at a time and lets the user step back or forward
 * by whole weeks. The fragment holds one millisecond timestamp, date. Each click on a switch view
 * shifts it by seven days and calls showDate. showDate sets the forward switch's state and the
 * week label, then asks the view model to load ranks for the current user's family. Two LiveData
 * observers deliver the results: one passes the user's own family rank to myFamilyRankComp, and
 * the other fills the list or shows the empty view.
 */
package com.lanlatix.weparty.family.home.rank

import activity.intToInt as intToPx
import androidx.fragment.app.viewModels
import app.common.data.Result2
import com.lanlatix.frame.util.DateUtils2
import app.util.click.setClickListener as click
import com.lanlatix.weparty.module.family.data.ContributeType
import com.lanlatix.weparty.module.profile.ProfileModule
import java.util.Calendar

class FamilyWeeklyRankFragment : BaseFamilyRankFragment() {

    companion object {
        fun newInstance(): FamilyWeeklyRankFragment {
            return FamilyWeeklyRankFragment()
        }
    }

    /**
     * Starts at the moment of creation and moves only in whole-week steps, so it keeps that
     * weekday and time of day.
     */
    private var date = System.currentTimeMillis()

    private val weekRankViewModel: FamilyWeeklyRankViewModel by viewModels()

    override val contributeType: Int
        get() = ContributeType.WEEKLY.type

    override fun initViews() {
        super.initViews()
        binding.tvTime.setPadding(16.intToPx(), binding.tvTime.paddingTop, 16.intToPx(), binding.tvTime.paddingBottom)

        binding.startSwitchIv.click {
            // 7 * 24 * 3600 * 1000L is 604,800,000 ms, one week, computed as a Long.
            date -= 7 * 24 * 3600 * 1000L
            showDate(date)
        }

        // There is no upper bound here; this relies on showDate disabling the view once another
        // week would pass now.
        binding.endSwitchIv.click {
            date += 7 * 24 * 3600 * 1000L
            showDate(date)
        }
    }

    override fun loadData() {
        super.loadData()
        showDate(date)
    }

    private fun showDate(date: Long) {
        // The next week cannot be selected while it lies in the future
        val weekLater = date + 7 * 24 * 3600 * 1000L
        // Example: if date is three days ago, weekLater is four days ahead, so the forward switch
        // is dimmed and disabled.
        if (weekLater > System.currentTimeMillis()) {
            binding.endSwitchIv.alpha = 0.4f
            binding.endSwitchIv.isEnabled = false
        } else {
            binding.endSwitchIv.alpha = 1.0f
            binding.endSwitchIv.isEnabled = true
        }
        binding.tvTime.text = formatText(date)
        refreshRank()
    }

    // Formats the week containing the given time as "monday-sunday"
    private fun formatText(timeMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.timeInMillis = timeMillis
        // Setting DAY_OF_WEEK moves within the calendar week defined by the first day, set to
        // Monday above, so a Sunday resolves to the preceding Monday.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val startDate = calendar.time
        calendar.add(Calendar.DAY_OF_WEEK, 6)
        val endDate = calendar.time
        val startStr = DateUtils2.formatDotDate(startDate.time)
        val endStr = DateUtils2.formatDotDate(endDate.time)
        return "${startStr}-${endStr}"
    }

    override fun observeViewModel() {
        super.observeViewModel()
        weekRankViewModel.rankInfoData.observe(viewLifecycleOwner) {
            myFamilyRankComp.showMyRank(it, this)
        }
        weekRankViewModel.rankListData.observe(viewLifecycleOwner) {
            // Any other Result2 state is ignored, and the current list stays as it is.
            if (it is Result2.Success) {
                listAdapter.setItems(it.data)
                listAdapter.notifyDataSetChanged()
            } else if (it is Result2.Failure) {
                showEmptyView()
            }
        }
    }

    private fun refreshRank() {
        // The familyId argument is null when the user or family info is absent.
        weekRankViewModel.loadData(DateUtils2.formatDate(date), ProfileModule.getCurrentUserInfo()?.familyInfo?.familyId)
    }
}
