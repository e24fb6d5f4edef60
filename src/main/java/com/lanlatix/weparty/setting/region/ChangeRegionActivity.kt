/*
 * Shows a screen where the user picks a new region. initObservers requests the user's region info
 * and, on success, hands it to showRegionInfo, which fills the title, the current-region line and
 * the list, stores closeTime and starts a countdown loop. Tapping a list item reaches
 * onRegionSelected through the item binder's listener; it shows a loading dialog, submits the
 * change and restarts the app on success. Both requests show a dedicated toast when the server
 * answers with the no-permission code.
 */
package com.lanlatix.weparty.setting.region

import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.DrawableSpan
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.setting.R as SettingR
import com.lanlatix.weparty.setting.region.adapter.ChangeRegionItemViewBinder
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.setting.databinding.ChangeRegionBinding
import app.ui.decoration.SpaceItemDecoration
import activity.dp
import kotlin.LazyThreadSafetyMode
import app.placeholder.ChangeRegionItemData
import app.profile.repo.UserInfoRepo
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class ChangeRegionActivity : BaseActivity(), ChangeRegionItemViewBinder.RegionSelectListener {

    companion object

    /**
     * Deadline read on every countdown tick and compared against SystemClock.elapsedRealtime; it
     * stays zero until region info arrives, so the remaining time clamps to zero.
     */
    private var closeTime: Long = 0

    private val binding: ChangeRegionBinding by lazy(LazyThreadSafetyMode.NONE) {
        ChangeRegionBinding.inflate(layoutInflater)
    }

    /**
     * Nullable, and every use goes through safe calls, so a null repo means no request is sent.
     */
    private val viewModel: UserInfoRepo? by lazyUnsynchronized {
        ProfileModule.observeDecorState(this)
    }

    private val adapter = MultiTypeListAdapter<ChangeRegionItemData>()

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.rvRegions.run {
            // The binder gets this activity as its RegionSelectListener, which is how item taps
            // reach onRegionSelected.
            this@ChangeRegionActivity.adapter.register(ChangeRegionItemData::class.java, ChangeRegionItemViewBinder(this@ChangeRegionActivity))
            layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
            adapter = this@ChangeRegionActivity.adapter
            addItemDecoration(SpaceItemDecoration(8.dp))
        }
        val resStr = ResourceUtil.getString(SettingR.string.setting_change_region_tips)
        val builder = SpannableStringBuilder(resStr)
        // The "[tips]" marker in the tips string is covered by a 12dp icon span over its six
        // characters; without the marker the text shows unchanged.
        val resIndex = resStr.indexOf("[tips]")
        if (resIndex >= 0) {
            ResourceUtil.getDrawable(R.drawable.app_alerty_gray_24_ic).apply {
                setBounds(0, 0, 12.dp, 12.dp)
                val imageSpan = DrawableSpan(this)
                builder.setBuilderSpanSafe(
                    what = imageSpan,
                    start = resIndex,
                    end = resIndex + "[tips]".length,
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tvTips.text = builder
    }

    private fun showRegionInfo(res: RegionUserRes?) {
        // With info, the second title is filled with changedNum and totalNum, e.g. 1 and 3; with
        // no info the plain first title is used.
        binding.topBar.setTitle(res?.let {
            ResourceUtil.getString(SettingR.string.setting_change_region_title2, it.changedNum.toString(), it.totalNum.toString())
        } ?: ResourceUtil.getString(SettingR.string.setting_change_region_title1))

        // A null response sets this text to null, clearing the view.
        binding.tvCurRegion.text = res?.let { info ->
            // A missing region reads as empty.
            val region = info.region.orEmpty()
            val regionString = ResourceUtil.getString(R.string.profile_cur_region, region)
            val builder = SpannableStringBuilder(regionString)
            if (region.isNotEmpty()) {
                // indexOf finds the first occurrence, so the color lands on the first place the
                // region text appears in the formatted string.
                regionString.indexOf(region).takeIf { it >= 0 }?.let { index ->
                    val span = ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_222222))
                    builder.setBuilderSpanSafe(
                        what = span,
                        start = index,
                        end = index + region.length,
                        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            builder
        }

        // Stored before posting so the first tick already uses the new deadline.
        closeTime = res?.closeTs ?: 0
        binding.tvTimeLimit.post(countdownRunnable)
        // Every region entry becomes an item carrying the shared change counts and close
        // timestamp; a null response or list submits an empty list.
        adapter.submitList(res?.regionInfos?.map {
            ChangeRegionItemData(it, res.changedNum, res.totalNum, res.closeTs)
        }.orEmpty())
    }

    /**
     * Kept in a field so the same instance is posted and re-posted by each tick.
     */
    private val countdownRunnable = Runnable {
        updateCountdown()
    }

    // Shows the time left until closeTime and reschedules itself every second while the activity is alive.
    private fun updateCountdown() {
        if (!ActivityUtil.isDestroyed(this) && !ActivityUtil.isFinishing(this)) {
            // Remaining time is clamped at zero: a deadline 65,000 ms ahead formats 65000, a
            // passed deadline formats 0.
            val time = DateUtils2.formatDuration(maxOf(closeTime - SystemClock.elapsedRealtime(), 0L))
            val timeString = ResourceUtil.getString(R.string.profile_change_region_time_limit, time)
            val builder = SpannableStringBuilder(timeString)
            timeString.indexOf(time).apply {
                if (this >= 0) {
                    val span = ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_222222))
                    builder.setBuilderSpanSafe(
                        what = span,
                        start = this,
                        end = this + time.length,
                        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Same range as the color span, so the duration is both darker and 1.2 times
                    // larger.
                    builder.setBuilderSpanSafe(
                        what = RelativeSizeSpan(1.2f),
                        start = this,
                        end = this + time.length,
                        flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.tvTimeLimit.text = builder
            // The loop keeps ticking after the time reaches zero; it ends only when the check
            // above fails on a later tick.
            binding.tvTimeLimit.postDelayed(countdownRunnable, 1000L)
        }
    }

    override fun onRegionSelected(region: String) {
        showLoadingDialog()
        // The dialog is dismissed on each result; success restarts the app rather than refreshing
        // this screen.
        viewModel?.userChangeRegion(region)?.observe(this) {
            dismissLoadingDialog()
            when (it) {
                is Result2.Failure -> {
                    when (it.error.serverCode) {
                        // Only the no-permission code gets its own message; every other failure is
                        // shown through the generic result toast.
                        ServerCode.NO_PERMISSION.code -> {
                            ToastHelper.showToastRes(R.string.profile_change_region_disable_tips)
                        }
                        else -> {
                            ToastHelper.showResult(it)
                        }
                    }
                }
                is Result2.Success -> {
                    ToastHelper.showToastRes(R.string.common_success)
                    AppUtil.restartApp()
                }
            }
        } ?: dismissLoadingDialog()
    }

    override fun initObservers() {
        super.initObservers()
        // Observed with this activity as the lifecycle owner, so results arriving after
        // destruction are not delivered here.
        viewModel?.getRegionUserInfo(null)?.observe(this) {
            when (it) {
                is Result2.Failure -> {
                    when (it.error.serverCode) {
                        ServerCode.NO_PERMISSION.code -> {
                            ToastHelper.showToastRes(R.string.profile_change_region_disable_tips)
                        }
                        else -> {
                            ToastHelper.showResult(it)
                        }
                    }
                }
                is Result2.Success -> {
                    showRegionInfo(it.data)
                }
            }
        }
    }

}
