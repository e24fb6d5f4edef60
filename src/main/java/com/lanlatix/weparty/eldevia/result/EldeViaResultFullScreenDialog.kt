/*
 * Shows a full-screen, non-cancellable result dialog for one round. The caller fills resultList,
 * loadData hands it to the result view model, and observeViewModel renders the player's own entry
 * into the top views and the other entries into a RecyclerView. Rank rows report follow toggles
 * and avatar taps through EldeViaRankListener, and successful follow changes go back to the view
 * model. A 15-second countdown posted on the countdown view closes the dialog by itself.
 */
package com.lanlatix.weparty.eldevia.result

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized
import app.follow.api.FollowApi
import app.eldevia.binding.EldeViaBinding
import app.eldevia.rank.DiffableItem
import app.eldevia.rank.EldeViaRankAdapter
import app.eldevia.rank.EldeViaRankHeaderItem
import rank.EldeViaRankHeaderBinder
import app.eldevia.rank.EldeViaResultRankItemData
import app.eldevia.rank.EldeViaRankListener
import app.eldevia.ui.ListItemDiffCallback
import app.eldevia.ui.EldeViaResultIcons
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import activity.setInvisible as invisible
import activity.setVisible as visible
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.eldevia.R
import com.lanlatix.weparty.eldevia.data.EldeViaResultLevel
import com.lanlatix.weparty.eldevia.result.viewmodel.EldeViaResultViewModel
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.eldevia.data.EldeViaResultData
import kotlin.math.ceil

class EldeViaResultFullScreenDialog : BaseDialogFragment(R.layout.fragment_mic_grab_result), EldeViaRankListener {

    /**
     * Bound from the fragment's view, so it is usable only while that view exists; the countdown
     * runnable checks isViewBindingValid before touching it.
     */
    private val binding: EldeViaBinding by viewBinding(EldeViaBinding::bind)
    /**
     * Nullable: every follow call goes through safe calls, so a null view model makes follow
     * clicks do nothing.
     */
    private val followViewModel: FollowApi? by lazyUnsynchronized { FollowModule.createFollowViewModel(this) }
    private val resultViewModel: EldeViaResultViewModel by viewModels { EldeViaViewModelFactory() }
    private val adapter = MultiTypeListAdapter<DiffableItem>(ListItemDiffCallback())

    /**
     * Has to be set before loadData runs; a null list is passed to loadFromResult as is.
     */
    var resultList: ArrayList<EldeViaResultData>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so injected fields are in place before the base class
        // goes on with view setup.
        Router.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Fills the screen with a transparent window background so the layout draws its own backdrop,
     * and dims what is behind it to 0.7.
     */
    override fun resetWindowAttributes(window: Window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }

    override val canceledOnTouchOutside: Boolean get() = false

    override fun initViews() {
        super.initViews()
        val screenWidth = DensityUtil.getScreenWidth()
        // Scales from a 750-wide design: on a 1080 px screen the ratio is 1.44, so the top image
        // is (364 × 1.44) = 524 px tall and the header binder gets (240 × 1.44) = 345 px.
        val ratio = screenWidth / 750f
        val bgHeight = (364 * ratio).toInt()
        binding.ivTopBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = screenWidth
            height = bgHeight
        }

        adapter.register(EldeViaResultRankItemData::class.java, EldeViaRankAdapter(this))
        adapter.register(EldeViaRankHeaderItem::class.java, EldeViaRankHeaderBinder((ratio * 240).toInt()))
        binding.rvOtherResult.adapter = adapter
        binding.rvOtherResult.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.clBtn.setOnClickListener {
            dismiss()
        }
        autoDismissDialog()
    }

    private var autoDismissEndTs = 0L

    // Refreshes the countdown once per second; the last run closes the dialog.
    private fun autoDismissDialog() {
        // Posts 16 runs at 0, 1, … 15 s: the first shows ceil(15000/1000) = 15, and the run at 15
        // s finds leftTime at or below zero.
        autoDismissEndTs = System.currentTimeMillis() + 15000
        repeat(16) {
            binding.clCountDown.postDelayed(autoDismissUpdateRunnable, it * 1000L)
        }
    }

    /**
     * One lambda instance, used as the Runnable for all 16 posts; each run works out the remaining
     * time again from autoDismissEndTs.
     */
    private val autoDismissUpdateRunnable = {
        val leftTime = autoDismissEndTs - System.currentTimeMillis()
        if (this.isViewBindingValid()) {
            // ceil rounds part-seconds up, so 14.2 s left shows as 15.
            binding.tvCountDown.text = ResourceUtil.getString(R.string.mic_grab_result_dialog_count_down,
                ceil(leftTime / 1000.toFloat()).toInt().toString())
        }
        if (leftTime <= 0) {
            // The state-loss variant lets the timer close the dialog even after the host's state
            // has been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun loadData() {
        super.loadData()
        resultViewModel.loadFromResult(resultList)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        resultViewModel.selfItemLiveData.observe(viewLifecycleOwner) {
            setMyResult(it)
        }
        // A new list is built on each update, and EldeViaRankHeaderItem is added after the rows,
        // so it is the last entry in the list.
        resultViewModel.itemsLiveData.observe(viewLifecycleOwner) { it ->
            val newList = ArrayList<DiffableItem>()
            newList.addAll(it)
            newList.add(EldeViaRankHeaderItem)
            adapter.setItems(newList)
        }
    }

    private fun setMyResult(item: EldeViaResultRankItemData?) {
        binding.ivAvatar.setImageUrl(item?.data?.playerUrl)
        binding.tvName.text = item?.data?.playerName

        // Covers both a null item and null data: the text fields are cleared, and the icon is made
        // invisible but keeps its space in the layout.
        if (item?.data == null) {
            binding.ivResult.invisible()
            binding.tvRank.text = null
            binding.tvGrab.text = null
            binding.tvSuccessRate.text = null
        } else {
            binding.ivResult.visible()
            binding.ivResult.setImageResource(EldeViaResultIcons.getResultIcon(EldeViaResultLevel.getResultBy(item.data.level)))
            binding.tvRank.text = item.data.rank.toString()
            binding.tvGrab.text = item.data.grabSuccessNum.toString()
            // A rate is shown only when both values are positive. For example, ratio 80 with 3
            // grabs is passed as "80" to common_percent; anything else shows "--".
            if (item.data.singSuccessRatio > 0 && item.data.grabSuccessNum > 0) {
                binding.tvSuccessRate.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_percent, item.data.singSuccessRatio.toString())
            } else {
                binding.tvSuccessRate.text = "--"
            }
        }
    }

    override fun onFollowClick(uid: Long, isFollow: Boolean) {
        // isFollow picks follow or unfollow. On success the view model gets the new state so the
        // row can update; on failure a toast appears and the state is left alone.
        if (isFollow) {
            followViewModel?.followUser(uid, FollowOpFrom.MIC_GRAB_RESULT, FromScene.MIC_GRAB)?.observe(viewLifecycleOwner) { result ->
                if (result is DataResource.Failure) {
                    ToastHelper.showResult(result)
                } else if (result is DataResource.Success) {
                    resultViewModel.notifyFollowChanged(uid, true)
                }
            }
        } else {
            followViewModel?.unfollowUser(uid, FollowOpFrom.MIC_GRAB_RESULT)?.observe(viewLifecycleOwner) { result ->
                if (result is DataResource.Failure) {
                    ToastHelper.showResult(result)
                } else if (result is DataResource.Success) {
                    resultViewModel.notifyFollowChanged(uid, false)
                }
            }
        }
    }

    override fun onAvatarClick(uid: Long) {
        // Returns without navigating when the fragment is not attached to an activity.
        val context = activity ?: return
        Router.createRequest(context, "/userProfile")
            .withLong("extra_uid", uid)
            .navigate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.weparty.R.style.NoTitleDialog)
    }
}
