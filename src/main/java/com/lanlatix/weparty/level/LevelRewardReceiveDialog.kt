/*
 * Shows a full-screen, top-anchored dialog that lists a level reward's gifts in a two-column grid
 * and lets the user claim them. onCreate calls Router.inject and then reads the level and gift
 * list from the fragment arguments. initViews fills the title and the grid and wires the close and
 * claim buttons. Claiming goes through the activity-scoped LevelViewModel: on success this dialog
 * closes and a non-cancelable message dialog opens on the parent fragment manager, and on failure
 * a toast reports the result.
 */
package com.lanlatix.weparty.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import app.util.click.setClickListener as onSingleClick
import com.lanlatix.frame.util.toIntOrDefault
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.databinding.DialogLevelReceiveBinding
import com.lanlatix.weparty.level.view.LevelReceiveGiftItemLayout
import com.lanlatix.weparty.level.viewmodel.LevelViewModel
import app.common.data.Result2 as Result
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper.showResultToast

class LevelRewardReceiveDialog : BaseDialogFragment(R.layout.dialog_level_receive) {

    private val binding by viewBinding(DialogLevelReceiveBinding::bind)

    /**
     * Scoped to the hosting activity, so this dialog shares the view model instance that the
     * activity and its other fragments get.
     */
    private val viewModel: LevelViewModel by activityViewModels()

    /**
     * Kept as text; the claim handler converts it with toIntOrDefault, and the title shows it as
     * is.
     */
    var level: String? = null

    var giftList: ArrayList<GiftItemData>? = null

    /**
     * Returns without effect when the dialog or its window is not yet available, so the layout and
     * dim settings are then skipped.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A transparent window background leaves the layout's own drawing visible, while dimAmount
        // 0.7 darkens what lies behind it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.also {
            it.gravity = Gravity.TOP
            it.dimAmount = 0.7f
        }

        dialog.setCanceledOnTouchOutside(false) // 防止点击外部消失
    }

    private fun sendLevelReward(level: Int) {
        // The observer is tied to viewLifecycleOwner, so it is removed when the dialog's view is
        // destroyed; each claim click starts a new request and observation.
        viewModel.receiveLevelReward(level).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    // The success dialog is shown on parentFragmentManager, so it stays visible
                    // after this dialog is dismissed.
                    dismiss()
                    CommonDialog.Builder()
                        .setMessage(ResourceUtil.getString(R.string.level_reward_already_sent))
                        .setCancelable(false).show(
                            parentFragmentManager
                        )
                }
                is Result.Failure -> showResultToast(result)
            }
        }

    }

    override fun initViews() {
        binding.ivClose.onSingleClick {
            dismiss()
        }

        binding.tvTitle.text = ResourceUtil.getString(R.string.level_gift_bag_title, level.toString())


        binding.tvGetReward.onSingleClick {
            // A null or non-numeric level falls back to toIntOrDefault's default. For example, "5"
            // sends a claim for level 5, while "0" or a negative value only closes the dialog.
            val level = this.level.toIntOrDefault()
            if (level > 0) {
                sendLevelReward(level)
            } else {
                dismiss()
            }
        }

        // The grid is set up only for a non-null, non-empty list; otherwise the RecyclerView gets
        // no adapter and stays empty.
        giftList?.let { list ->
            if (list.isNotEmpty()) {
                val adapter = GiftAdapter(list)
                binding.rvGiftReview.layoutManager = GridLayoutManager(context, 2)
                binding.rvGiftReview.addItemDecoration(
                    GridSpacingDecoration(2, DensityUtil.dpToPx(6f), DensityUtil.dpToPx(6f), false)
                )
                binding.rvGiftReview.adapter = adapter
                adapter.notifyItemRangeChanged(0, list.size)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The direct argument reads below run after inject and replace whatever it set, including
        // with null when a key is missing.
        Router.inject(this)
        level = arguments?.getString("key_reward_level")
        // Uses the same argument keys as LevelRewardReceiveDialog_IBinder, but reads the list as
        // parcelable here.
        giftList = arguments?.getParcelableArrayList("key_reward_gift_list")
    }

    /**
     * Runs on every start, so the window attributes are applied again each time the dialog becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    class GiftViewHolder(val layout: LevelReceiveGiftItemLayout) : RecyclerView.ViewHolder(layout)

    /**
     * Holds the given list by reference. Each row is a LevelReceiveGiftItemLayout built in code
     * and filled through bindGiftItem.
     */
    class GiftAdapter(
        private val gifts: List<GiftItemData>
    ) : RecyclerView.Adapter<GiftViewHolder>() {

        override fun getItemCount() = gifts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            return GiftViewHolder(LevelReceiveGiftItemLayout(parent.context))
        }

        override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
            val item = gifts[position]
            holder.layout.bindGiftItem(item)
        }
    }
}
