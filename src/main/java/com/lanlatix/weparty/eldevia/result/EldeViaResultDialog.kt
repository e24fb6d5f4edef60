/*
 * Shows a dialog that lists round results in a ranked list with follow and profile actions, and
 * closes it on a button tap, an outside touch or a timer. The router fills resultList from the
 * arguments in onViewCreated. loadData hands that list to the result view model, and
 * observeViewModel puts the view model's items into the adapter. Follow and unfollow calls go
 * through the follow view model. On success they report the new state back to the result view
 * model, so the list can update. initViews starts a 15 second timer that closes the dialog.
 */
package com.lanlatix.weparty.eldevia.result

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.LazyUtils
import app.common.data.Result2
import app.eldevia.binding.ContentBinding
import app.eldevia.rank.DiffableItem
import rank.EldeViaRankHeaderBinder
import app.eldevia.rank.EldeViaRankHeaderItem
import app.eldevia.rank.EldeViaResultRankItemData
import app.eldevia.rank.EldeViaRankListener
import app.eldevia.rank.EldeViaRankSimpleAdapter
import app.eldevia.ui.ListItemDiffCallback
import com.lanlatix.frame.mvvm.view.ViewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.eldevia.R
import com.lanlatix.weparty.eldevia.result.viewmodel.EldeViaResultViewModel
import com.lanlatix.weparty.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.eldevia.data.EldeViaResultData
import viewmodel.ToastHelper

class EldeViaResultDialog : BaseDialogFragment(R.layout.dialog_mic_grab_result), EldeViaRankListener {
    /**
     * Filled by EldeViaResultDialog_IBinder from the "extra_result_list" argument; may still be
     * null when loadData passes it on.
     */
    var resultList: ArrayList<EldeViaResultData>? = null

    /**
     * Epoch milliseconds after which the dialog closes; 0 until autoDismissDialog sets it.
     */
    private var autoDismissEndTs = 0L

    private val binding by ViewBindings.viewBinding(this, ContentBinding::bind)
    private val followViewModel by LazyUtils.lazyUnsynchronized { FollowModule.createFollowViewModel(this) }
    private val resultViewModel by viewModels<EldeViaResultViewModel>(factoryProducer = { EldeViaViewModelFactory() })
    private val adapter = MultiTypeListAdapter<DiffableItem>(ListItemDiffCallback())

    override val canceledOnTouchOutside: Boolean get() = true

    /**
     * Closes the dialog only once the deadline has been reached, so the earlier checks do nothing.
     */
    private val autoDismissUpdateRunnable = {
        if (autoDismissEndTs - System.currentTimeMillis() <= 0L) {
            dismiss()
        }
    }

    private fun autoDismissDialog() {
        // 3 * 5000 ms gives a deadline 15000 ms away. The loop posts 16 checks at 0 to 15 seconds.
        // Each post happens after the deadline was set, so the check at i = 15 runs at or past the
        // deadline and closes the dialog.
        autoDismissEndTs = System.currentTimeMillis() + 3 * 5000L
        // Check once per second whether the dismiss deadline has passed.
        for (i in 0..15) {
            binding.view.postDelayed({ autoDismissUpdateRunnable() }, i * 1000L)
        }
    }

    override fun initViews() {
        super.initViews()
        adapter.register(
            EldeViaResultRankItemData::class.java,
            EldeViaRankSimpleAdapter(this)
        )
        adapter.register(
            EldeViaRankHeaderItem::class.java,
            EldeViaRankHeaderBinder((120 * (DensityUtil.getScreenWidth() / 324f)).toInt())
        )
        binding.rvOtherResult.adapter = adapter
        binding.rvOtherResult.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.clBtn.setOnClickListener {
            dismiss()
        }
        autoDismissDialog()
    }

    override fun loadData() {
        super.loadData()
        resultViewModel.loadFromResult(resultList)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        resultViewModel.itemsLiveData.observe(viewLifecycleOwner) {
            // Copies the view model items into a new list and appends the single header item after
            // them, so it sits last.
            adapter.setItems(ArrayList<DiffableItem>().apply {
                addAll(it)
                add(EldeViaRankHeaderItem)
            })
        }
    }

    override fun onAvatarClick(uid: Long) {
        // Does nothing when the fragment is no longer attached to an activity.
        val activity = activity ?: return
        Router.open(activity, "/userProfile")
            .withLong("extra_uid", uid)
            .go()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
    }

    /**
     * When isFollowing is true this calls followUser, otherwise unfollowUser. If the follow view
     * model is null, no call is made. A failure shows a toast. A success reports the new state for
     * that uid.
     */
    override fun onFollowClick(uid: Long, isFollowing: Boolean) {
        if (isFollowing) {
            followViewModel?.followUser(uid, FollowOpFrom.MIC_GRAB_RESULT, FromScene.MIC_GRAB)?.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Failure -> {
                        ToastHelper.showResult(result)
                    }
                    is Result2.Success -> {
                        resultViewModel.notifyFollowChanged(uid, true)
                    }
                }
            }
        } else {
            followViewModel?.unfollowUser(uid, FollowOpFrom.MIC_GRAB_RESULT)?.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result2.Failure -> {
                        ToastHelper.showResult(result)
                    }
                    is Result2.Success -> {
                        resultViewModel.notifyFollowChanged(uid, false)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the arguments into resultList before the base setup runs, so the list is in place
        // before loadData reads it.
        Router.inject(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun resetWindowAttributes(window: Window) {
        // The window fills the screen with a transparent background and a 0.7 dim behind the
        // dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = .7f
        }
    }
}
