/*
 * Renders the signed-in user's room member level card: name, level, progress to the next level,
 * joining days, company values and medal. loadData asks the activity-scoped RoomLevelViewModel to
 * fetch the joined room's member info, and the observer in observeViewModel redraws the card on
 * each emission. Because the view model belongs to the activity, other fragments in that activity
 * share the same instance and data.
 */
package com.lanlatix.weparty.level.roomlevel.fragment

import activity.setVisible
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.databinding.FragmentRoomMemberLevelMemberInfoCardBinding
import com.lanlatix.weparty.level.roomlevel.comp.RoomMemberContribRankComp
import com.lanlatix.weparty.level.roomlevel.dialog.RoomMemberLevelRuleDialog
import com.lanlatix.weparty.level.roomlevel.viewmodel.RoomLevelViewModel
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlin.math.max
import app.util.resource.ResourceUtil

class RoomMemberLevelMemberInfoCardFragment : BaseFragment(R.layout.fragment_room_member_level_member_info_card) {

    private val binding by viewBinding(FragmentRoomMemberLevelMemberInfoCardBinding::bind)

    private val roomMemberLevelViewModel by activityViewModels<RoomLevelViewModel>()

    override fun initComponents() {
        super.initComponents()
        // The contribution ranking block is handed to its own component, which is given this
        // fragment and the ranking container view.
        val contribRankComp = RoomMemberContribRankComp(this, binding.clContribRanking)
        contribRankComp.register()
    }
    
    override fun initViews() {
        super.initViews()
        binding.ivRule.setOnClickListener {
            // The rule dialog is created reflectively, cast to BaseDialogFragment and shown
            // without arguments.
            val dialog = RoomMemberLevelRuleDialog::class.java.newInstance() as BaseDialogFragment
            dialog.arguments = null
            dialog.show(parentFragmentManager)
        }
        binding.tvName.text = ProfileModule.getCurrentUserInfo()?.name
    }

    override fun loadData() {
        super.loadData()
        roomMemberLevelViewModel.fetchJoinedRoomMyMemberLevelInfo()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        roomMemberLevelViewModel.observeMyMemberLevelInfo().observe(viewLifecycleOwner) { memberInfo ->
            val levelInfo = memberInfo.commonLevelInfo
            binding.tvLevel.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.level_user_level_3, levelInfo.currLevel.toString())
            // A user whose current level is below nextLevel gets a progress bar and a
            // remaining-points message; otherwise the card shows the max-level text and a full
            // bar.
            if (levelInfo.currLevel < levelInfo.nextLevel) {
                binding.tvNeedToUpgrade.setVisible()
                // Progress is measured from the score at which the current level started
                val score = max(levelInfo.score - levelInfo.lastScore, 0L)
                val totalScore = max(levelInfo.nextScore - levelInfo.lastScore, 0L)
                // Example: lastScore 100, score 150, nextScore 300 gives 50 of 200, so progress is
                // 25 and the message shows 150 points needed.
                binding.progressBar.progress = (score.toFloat() / totalScore * 100).toInt()
                binding.tvNeedToUpgrade.text = ResourceUtil.getString(R.string.room_member_level_need_s_to_upgrade, (totalScore - score).toString())
            } else {
                binding.tvNeedToUpgrade.text = ResourceUtil.getString(R.string.room_member_level_reach_max_level)
                binding.progressBar.progress = 100
            }
            // All three counters are shown as plain numbers.
            binding.tvJoiningDays.text = memberInfo.accumulatedMemberDays.toString()
            binding.tvTodayCompanyValue.text = memberInfo.todayCompanyValue.toString()
            binding.tvTotalCompanyValue.text = memberInfo.totalCompanyValue.toString()
            // The medal is updated only when a config and URL exist for the current level;
            // otherwise the previous image stays.
            LevelModule.getMemberLevelConfig(levelInfo.currLevel)?.roomMemberMedalLevelUrlWithZero?.let { url ->
                binding.nivMedal.setImageUrl(url)
            }
        }
    }

    companion object {
        const val TAG = "RoomMemberLevelMemberInfoCardFragment"
        fun newInstance() = RoomMemberLevelMemberInfoCardFragment()
    }
}
