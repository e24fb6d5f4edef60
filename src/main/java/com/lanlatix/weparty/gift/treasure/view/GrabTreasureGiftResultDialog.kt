/*
 * Shows the outcome of grabbing a treasure gift packet in a centered dialog: grabbed counts and
 * values, the current user's own reward, and every grab record. loadData needs packetId set
 * beforehand; it reuses the manager's last grab result when that result is for the same packet,
 * and otherwise observes the view model's request for the packet's records. Both paths end in
 * updateWithGrabRes, which runs updateGrabbedDesc first so isGrabComplete is current before it
 * chooses between the finished text and the reward section.
 */
package com.lanlatix.weparty.gift.treasure.view

import activity.applyVerticalGradient
import activity.intToInt
import activity.setGone
import activity.setVisible
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.Result2 as DataResource
import app.common.data.lazyUnsynchronized as unsynchronizedLazy
import app.gift.binding.GrabRewardDialogBinding as DialogGrabTreasureGiftResultBinding
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.ext.setSpanOnText
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.gift.treasure.getTreasureGiftManager
import com.lanlatix.weparty.gift.treasure.viewmodel.TreasureGiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModelFactory
import com.lanlatix.weparty.gift.data.PackageGrabRecord
import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.lanlatix.weparty.module.profile.ProfileModule

class GrabTreasureGiftResultDialog : BaseDialogFragment(R.layout.dialog_grab_treasure_gift_result) {
    private val binding by viewBinding(DialogGrabTreasureGiftResultBinding::bind)

    private val listAdapter by unsynchronizedLazy { MultiTypeListAdapter<PackageGrabRecord>() }

    /**
     * The view model is scoped to the hosting activity, so any other fragment asking for it with
     * the same owner gets the same instance.
     */
    private val treasureGiftViewModel by viewModels<TreasureGiftViewModel>(ownerProducer = { requireActivity() }) {
        GiftViewModelFactory()
    }

    var packetId: String? = null

    /**
     * The uid is read once, on first use inside updateWithGrabRes, and reused after that.
     */
    private val selfUid by unsynchronizedLazy { ProfileModule.getCurrentUid() }

    // 是否已全部抢完
    private var isGrabComplete = false

    /**
     * Taps outside the dialog do not close it; closeBtn calls dismiss.
     */
    override val canceledOnTouchOutside: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        super.initViews()
        binding.titleTv.applyVerticalGradient(
            listOf(
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF6C9),
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFD18A1E)
            ),
            listOf(0f, 1f)
        )
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        // Registers the row binder for PackageGrabRecord, the item type that updateWithGrabRes
        // later submits.
        listAdapter.register(PackageGrabRecord::class.java, PackageGrabRecordAdapter())
        with(binding.grabListRv) {
            layoutManager = LinearLayoutManager(this.context)
            adapter = listAdapter
            addItemDecoration(SpaceItemDecoration(1.intToInt()))
        }
    }

    override fun loadData() {
        super.loadData()
        val packetId = this.packetId ?: return
        // A cached grab result of this packet is shown without a request. packetId must still be
        // set, or the return above skips loading entirely.
        val res = getTreasureGiftManager().getLastGrabResult()
        if (res != null && res.packetInfo?.packetId == packetId) {
            updateWithGrabRes(res.packetInfo, res.grabRecord)
            return
        }
        // Only Success updates the views; Failure and any other state leave the dialog as laid
        // out.
        treasureGiftViewModel.getPacketGrabRecord(packetId).observe(viewLifecycleOwner, {
            when (it) {
                is DataResource.Success -> {
                    updateWithGrabRes(it.data.packetInfo, it.data.grabRecord)
                }

                is DataResource.Failure -> {
                }

                else -> {}
            }
        })
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The attributes are read before changes and assigned back at the end, so gravity and dim
        // take effect together.
        val params = window.attributes
        window.apply {
            // Full width and content height, with a transparent window background and 70% dimming
            // behind a centered dialog.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            params.gravity = Gravity.CENTER
            params.dimAmount = 0.7f
            attributes = params
        }
    }

    private fun updateGrabbedDesc(info: TreasurePackageInfo?) {
        if (info != null) {
            // Complete only when a positive maximum is reached: maxGrabNum 10 with grabbedNum 10
            // gives true, while maxGrabNum 0 never counts as complete.
            isGrabComplete = info.maxGrabNum > 0 && info.grabbedNum == info.maxGrabNum
            val desc = ResourceUtil.getString(
                R.string.gift_treasure_received,
                info.grabbedNum,
                info.maxGrabNum,
                info.grabbedValue,
                info.value
            )
            val spannable = SpannableStringBuilder(desc)
            val color = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFDC7B)
            spannable.setSpanOnText(
                ForegroundColorSpan(color),
                info.grabbedNum.toString(),
            )
            // Despite its name, this holds a start offset: it finds grabbedValue directly followed
            // by a slash. With grabbedValue 30, "30/" matches and the span covers the two
            // characters of "30"; with no match, -1 skips the highlight.
            val matchCount = ("${info.grabbedValue}/").toRegex().find(spannable)?.range?.first ?: -1
            if (matchCount != -1) {
                val color = ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFDC7B)
                spannable.setBuilderSpanSafe(
                    ForegroundColorSpan(color),
                    matchCount,
                    matchCount + info.grabbedValue.toString().length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.receiveDetailTv.text = spannable
        }
    }

    private fun updateWithGrabRes(info: TreasurePackageInfo?, list: List<PackageGrabRecord>?) {
        updateGrabbedDesc(info)
        // Null when the list is null or has no record for the current user.
        val mine = list?.find { it.grabUid == selfUid }
        // The finished text appears only if the user got nothing and the packet is complete. With
        // a complete packet and the user's value 5, the reward section shows "x5".
        if ((mine?.grabbedValue ?: 0) == 0 && isGrabComplete) {
            binding.myRewardCl.setGone()
            binding.grabFinishTv.setVisible()
        } else {
            binding.grabFinishTv.setGone()
            binding.myRewardCl.setVisible()
            // Value and image are set only when the user has a record.
            if (mine != null) {
                binding.rewardValueTv.text = "x${mine.grabbedValue}"
                binding.rewardIv.setImageUrl(info?.rewardImageUrl)
            }
        }
        // Every record gets the packet's reward image before submission, or an empty string when
        // info or its URL is null.
        list?.forEach {
            it.rewardImageUrl = info?.rewardImageUrl ?: ""
        }
        // A null list submits an empty one, which clears the rows.
        listAdapter.submitList(list.orEmpty())
    }
}
