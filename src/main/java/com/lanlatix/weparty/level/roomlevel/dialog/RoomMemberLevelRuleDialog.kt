/*
 * Shows a bottom dialog that lists the room member level rules and the total daily experience they
 * allow. initViews sets up the RecyclerView with a vertical layout, 16 spacing between rows and an
 * adapter that draws each RoomMemberLevelRuleItem through its binder. loadData asks
 * RoomLevelViewModel for the room owner's rules. It passes them to that adapter and writes the sum
 * of their limits into a text view.
 */
package com.lanlatix.weparty.level.roomlevel.dialog

import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.roomlevel.adapter.binder.RoomMemberLevelRuleItemViewBinder
import com.lanlatix.weparty.level.roomlevel.viewmodel.RoomLevelViewModel
import com.lanlatix.weparty.module.room.RoomModule
import databinding.DialogRoomMemberLevelRuleBinding
import app.ui.decoration.SpaceItemDecoration
import app.common.data.lazyUnsynchronized
import diff.ItemDiffCallback
import diff.RewardListDiffCallback
import resource.toResString as resString
import app.level.dashboard.RoomMemberLevelRuleItem
import activity.intToInt

class RoomMemberLevelRuleDialog : BottomDialogFragment(
    R.layout.dialog_room_member_level_rule
) {

    private val binding by viewBinding(DialogRoomMemberLevelRuleBinding::bind)

    private val ruleTaskAdapter by lazyUnsynchronized {
        MultiTypeListAdapter<ItemDiffCallback>(RewardListDiffCallback())
    }

    override val height: Int = ViewGroup.LayoutParams.MATCH_PARENT

    private val roomMemberLevelViewModel by viewModels<RoomLevelViewModel>()

    override fun initViews() {
        super.initViews()
        // Tapping the root view anywhere closes the dialog.
        binding.root.setOnClickListener { dismiss() }
        ruleTaskAdapter.register(
            RoomMemberLevelRuleItem::class.java, RoomMemberLevelRuleItemViewBinder()
        )
        binding.rvRuleTask.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(SpaceItemDecoration(16.intToInt(), 0))
            adapter = ruleTaskAdapter
        }
    }

    override fun loadData() {
        super.loadData()
        // Without an owner uid nothing is requested, so the list stays empty and the limit text is
        // left unset.
        val ownerUid = RoomModule.getOwnerUid() ?: return
        roomMemberLevelViewModel.getRoomMemberLevelRules(ownerUid).observe(viewLifecycleOwner) {
            ruleTaskAdapter.addAll(it)
            // The daily upper limit is the sum of the limits of all rule tasks
            var totalValue = 0L
            it.forEach { item ->
                totalValue += item.limit
            }
            binding.tvRoomExpDailyUpperLimit.text = R.string.room_member_level_rule_daily_exp_upper_limit.resString(totalValue)
        }
    }
}
