/*
 * Shows the outcome of a red packet grab: who sent it, a summary of grabs and coins taken, the
 * list of grab records and the current user's own coin amount. Launch arguments are injected
 * through the router in beforeCreate. onPreCreate builds the layout and fills what it can from
 * those injected values. initObservers asks the view model for the grab records, and the observer
 * registered in initListeners stores the returned packet info and records and redraws every
 * section through refreshAll.
 */
package com.lanlatix.weparty.game.redpacket

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2
import app.game.binding.RedPacketGrabResultBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.dp2px
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import grab.ui.GrabMessageAdapter
import grab.ui.GrabRankAdapter
import redpacket.RedPacketGrabEvent
import redpacket.RedPacketTimerEvent
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class RedPacketGrabResultActivity : BaseActivity() {
    /**
     * Can be injected from the intent; otherwise updateMyGrabResult fills it with the current
     * user's record, and only while it is still null.
     */
    var selectedGrabRecord: RedPacketGrabRecord? = null

    var redPacketInfo: RedPacketInfo? = null

    /**
     * When set, this id is used for the records request ahead of redPacketInfo's own id.
     */
    var redPacketId: String? = null

    var roomId: Long = 0

    private val binding by lazy(LazyThreadSafetyMode.NONE) { RedPacketGrabResultBinding.inflate(layoutInflater) }
    private val listAdapter by lazy { MultiTypeAdapter() }
    /**
     * Both flags keep these defaults until updateDescription recomputes them from loaded packet
     * info.
     */
    private var fullyGrabbed = false
    private var notGrabbed = true
    private val viewModel by viewModels<RedPacketViewModel> { GameViewModelFactory() }
    private var grabRecords: List<RedPacketGrabRecord>? = null

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setImmersive(this)

        setContentView(binding.root)

        (binding.ivArrow.layoutParams as ConstraintLayout.LayoutParams).let { params ->
            params.topMargin = StatusBarUtil.getStatusBarHeight(this) + 12f.dp2px()
            binding.ivArrow.layoutParams = params
        }

        binding.backClickArea.setOnClickListener(::onCloseClick)
        listAdapter.register(RedPacketGrabEvent::class.java, GrabRankAdapter())
        listAdapter.register(RedPacketTimerEvent::class.java, GrabMessageAdapter())
        binding.rvRecord.adapter = listAdapter
        binding.rvRecord.layoutManager = LinearLayoutManager(this)
        binding.ivSenderAvatar.setOnClickListener(::onSenderProfileClick)

        // At this point grabRecords is still null, so these calls use only injected values; the
        // user's amount shows only if a record was passed in.
        animateEntrance()
        bindSender()
        updateMyGrabResult()
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.instance.inject(this)
    }

    override fun initListeners() {
        // A success carries a pair: the packet info first and the record list second.
        viewModel.getGrabRecordsLiveData().observe(this) {
            when (it) {
                is Result2.Success -> {
                    val data = it.data
                    redPacketInfo = data.first
                    grabRecords = data.second
                    refreshAll()
                }

                is Result2.Failure -> {
                    ToastHelper.showResult(it)
                }
            }
        }
    }

    override fun initObservers() {
        // If neither id is available, no request is made and the screen keeps its injected values.
        redPacketId?.let {
            viewModel.getRedPacketGrabRecords(roomId, it)
        } ?: redPacketInfo?.redPacketId?.let { viewModel.getRedPacketGrabRecords(roomId, it) }
    }

    /**
     * updateDescription must run before updateGrabList, since it sets the fullyGrabbed flag that
     * the list's trailing item reads.
     */
    private fun refreshAll() {
        bindSender()
        updateDescription()
        updateGrabList()
        updateMyGrabResult()
    }

    private fun updateDescription() {
        redPacketInfo?.run {
            val gt = ResourceUtil.getString(
                R.string.game_grab_desc,
                grabbedNum,
                maxGrabNum,
                coinGrabbedValue,
                coinValue
            )
            binding.tvGrabDetail.text = gt
            // With maxGrabNum 5: grabbedNum 5 gives fullyGrabbed, grabbedNum 0 gives notGrabbed; a
            // maxGrabNum of 0 leaves both false.
            this@RedPacketGrabResultActivity.fullyGrabbed = maxGrabNum > 0 && grabbedNum == maxGrabNum
            this@RedPacketGrabResultActivity.notGrabbed = maxGrabNum > 0 && grabbedNum == 0
            // The top spacer is hidden only when nobody has grabbed yet.
            binding.viewTopSpace.isVisible = !this@RedPacketGrabResultActivity.notGrabbed
        }
    }

    private fun updateGrabList() {
        redPacketInfo?.apply {
            // Builds one rank row per record plus one trailing timer row, so an empty or missing
            // record list still shows that row; the whole list is replaced and redrawn.
            val items = mutableListOf<Any>().apply {
                grabRecords?.forEach {
                    add(RedPacketGrabEvent(it))
                }
                add(RedPacketTimerEvent(fullyGrabbed, sender))
            }
            listAdapter.apply {
                setItems(items)
                notifyDataSetChanged()
            }
        }
    }

    private fun updateMyGrabResult() {
        if (selectedGrabRecord == null) {
            // Picks the first record whose grabUid equals the signed-in user's uid.
            selectedGrabRecord = grabRecords?.firstOrNull {
                it.grabUid == ProfileModule.currentUid
            }
        }
        if (selectedGrabRecord == null) {
            binding.tvGrabNum.isVisible = false
            binding.ivGrabCoin.isVisible = false
        } else {
            binding.tvGrabNum.isVisible = true
            binding.ivGrabCoin.isVisible = true
            // Shows empty text when the record has no grabCoin.
            binding.tvGrabNum.text = selectedGrabRecord?.grabCoin ?: ""
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onSenderProfileClick(view: View) {
        redPacketInfo?.run {
            // Opens the sender's profile; does nothing before packet info is known.
            Router.instance.createRequest(this@RedPacketGrabResultActivity, "/userProfile")
                .withLong("extra_uid", sender)
                .navigate()
        }
    }

    private fun bindSender() {
        redPacketInfo?.run {
            binding.ivSenderAvatar.setImageUrl(senderAvatar)
            binding.tvRedPacketFrom.text =
                ResourceUtil.getString(R.string.game_red_packet_from, senderName.orEmpty())
        }
    }

    private fun animateEntrance() {
        // The top background starts 120dp above its place and slides down over 200 ms.
        val h = 120f.dp2px()
        binding.ivTopBg.translationY = -h.toFloat()
        binding.ivTopBg.isVisible = true
        binding.ivTopBg.animate().translationY(0f).setDuration(200).start()
    }

    override fun onDestroy() {
        // Stops the slide animation so it does not keep running once the activity is destroyed.
        binding.ivTopBg.animate().cancel()
        super.onDestroy()
    }
}
