/*
 * Shows a centered dialog that lists reward items in a four-column grid and, when confirmed, marks
 * the "become super supporter" anchor message as read. Touching outside the dialog does not close
 * it. initViews reads rewardsInfoList and msgId only once, so both must be set before it runs, and
 * onCreate calls Router.inject for this. The OK button sends a reply through the anchor controller
 * and watches the result. It sets a local supporter flag only on success, then dismisses the
 * dialog and resets the manager whatever the outcome.
 */
package com.lanlatix.weparty.operation.supersupporter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.anchor.AnchorModule
import com.lanlatix.weparty.module.anchor.data.AnchorMessageReplyCode
import com.lanlatix.weparty.module.anchor.data.AnchorMessageType
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.databinding.LayoutBecomeSuperSupporterBinding
import com.lanlatix.weparty.operation.supersupporter.datasource.local.SuperSupporterLocalService
import com.lanlatix.weparty.operation.supersupporter.manager.getSuperSupporterManager
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.ui.decoration.GridSpacingDecoration
import reward.ui.RewardDetailAdapter

class BecomeSuperSupporterDialog : BaseDialogFragment(R.layout.layout_become_super_supporter) {

    private val binding: LayoutBecomeSuperSupporterBinding by viewBinding(LayoutBecomeSuperSupporterBinding::bind)

    private val listAdapter by lazyUnsynchronized {
        MultiTypeAdapter()
    }

    private val anchorViewModel by lazyUnsynchronized {
        AnchorModule.getOwnerController(this)
    }

    /**
     * If this is still null when initViews runs, the grid stays empty.
     */
    var rewardsInfoList: List<RewardDetailData>? = null

    /**
     * Stays 0 unless it is set first, and is sent as the reply's messageId.
     */
    var msgId: Long = 0

    override val canceledOnTouchOutside: Boolean = false

    override val fgTag: String = "BecomeSuperSupporterDialog"

    override fun initViews() {
        super.initViews()
        listAdapter.register(RewardDetailData::class.java, RewardDetailAdapter())
        // The four columns must match the span count of 4 given to GridSpacingDecoration, so
        // change both together.
        binding.rvReward.layoutManager = GridLayoutManager(context, 4)
        binding.rvReward.addItemDecoration(
            GridSpacingDecoration(
                4,
                DensityUtil.dp(8f),
                DensityUtil.dp(8f),
                false
            )
        )
        binding.rvReward.adapter = listAdapter
        rewardsInfoList?.let {
            listAdapter.setItems(it)
            listAdapter.notifyDataSetChanged()
        }
        binding.btnOk.setOnClickListener {
            // If anchorViewModel or the returned LiveData is null, nothing is observed, and the
            // click leaves the dialog open.
            val liveData = anchorViewModel?.replyAnchorMessage(
                messageId = msgId,
                messageType = AnchorMessageType.MESSAGE_BECOME_SUPER_SUPPORTER.type,
                replyCode = AnchorMessageReplyCode.REPLY_READ
            )
            // Every click adds another observer, each bound to the view lifecycle.
            liveData?.observe(viewLifecycleOwner) {
                when (it) {
                    is Result2.Success -> {
                        // A Failure leaves the flag untouched.
                        SuperSupporterLocalService.setSupporterFlag(true)
                    }

                    is Result2.Failure -> {

                    }

                }
                // This runs for both Success and Failure.
                dismiss()
                getSuperSupporterManager().reset()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setWindowAnimations(R.style.SignInDialogAnim)
        window.setLayout(DensityUtil.dp(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }
}
