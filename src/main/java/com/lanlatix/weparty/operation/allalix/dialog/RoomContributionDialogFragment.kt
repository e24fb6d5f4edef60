/*
 * Shows a bottom-sheet ranking of contributors to one room, together with the current user's own
 * rank and the room's reward. onCreate fills the room info and date from the arguments. initViews
 * then draws the header from that info and sets up the list. loadData asks the activity-scoped
 * view model for the board, and updateUI fills the list, the own-ranking row, the reward area and
 * the tips when a successful result arrives. Failed results and null data leave every view as it
 * was.
 */
package com.lanlatix.weparty.operation.allalix.dialog

import activity.setGone
import activity.setVisible
import activity.setVisibleIf
import activity.intToInt as toPixel
import activity.toPixelFloat
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.allalix.model.RoomContributeRankBoardRsp
import app.allalix.model.ShowTextBubbleInfo
import com.lanlatix.weparty.operation.databinding.DialogAllaLixRoomContributionBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.operation.allalix.data.TalriLixInfo
import com.lanlatix.weparty.module.operation.allalix.data.UserRankInfo
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.operation.allalix.comp.OwnRankingComp
import com.lanlatix.weparty.operation.allalix.comp.RewardPackageComp
import com.lanlatix.weparty.operation.allalix.comp.TextBubbleComp
import com.lanlatix.weparty.operation.allalix.viewmodel.AllaLixMainViewModel
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import allalix.ui.UserRankAdapter
import java.util.Locale

class RoomContributionDialogFragment : BottomDialogFragment(com.lanlatix.weparty.operation.R.layout.dialog_super_rocket_room_contribution) {

    private val binding: DialogAllaLixRoomContributionBinding by viewBinding(DialogAllaLixRoomContributionBinding::bind)
    /**
     * The view model is shared with the host activity, so the bubble request posted by
     * setRocketInfo goes to an activity-level object, not one owned by this dialog.
     */
    private val viewModel: AllaLixMainViewModel by activityViewModels()
    private val listAdapter = MultiTypeListAdapter<UserRankInfo>()
    private var ownRankingComp: OwnRankingComp? = null

    var talriLixInfo: TalriLixInfo? = null
    var roomDate: String? = null
    override val dimAmount: Float = 0.7f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills talriLixInfo and roomDate from the fragment arguments, so it must run before
        // anything reads those fields.
        Router.inject(this)
    }

    override fun initComponents() {
        super.initComponents()
        // Kept in a field because updateUI later binds the user's own rank into it. The other two
        // components need no later reference.
        ownRankingComp = OwnRankingComp(this, binding.vOwnContribution, false).also { it.register() }
        RewardPackageComp(this, binding.vPackageBubble, true).register()
        TextBubbleComp(this, binding.vTextBubble, true).register()
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.vAnchorAvatar.apply {
            // Makes the avatar a circle with a white border of 2.5 converted to pixels, cropped to
            // fill, with a default avatar shown until the image loads.
            val builder = RoundingParams()
            builder.setRoundAsCircle(true)
            builder.setBorder(ResourceUtil.getColorByRes(R.color.white), 2.5f.toPixelFloat())
            hierarchy = GenericDraweeHierarchyBuilder.newInstance(resources)
                .setRoundingParams(builder)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .build()
            hierarchy.setPlaceholderImage(R.drawable.common_default_avatar_ic)
            setOnClickListener {
                // The room opens only when a room id is known and the fragment is still attached
                // to an activity.
                val id = talriLixInfo?.roomId ?: return@setOnClickListener
                val activity = activity ?: return@setOnClickListener
                Router.build(activity, "/room")
                    .putLong("room_id", id).navigate()
            }
        }
        listAdapter.register(UserRankInfo::class.java, UserRankAdapter(this))
        binding.rvContribution.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context)
            // Adds 8, converted to pixels, below every row, including the last one.
            addItemDecoration(ItemOffsetDecoration(toPixel(8)))
        }
        binding.vAnchorAvatar.setImageUrl(talriLixInfo?.roomCover)
        binding.tvRoomName.text = talriLixInfo?.roomName
    }

    override fun loadData() {
        super.loadData()
        // A missing room id is sent as 0 and the date may be null. Observing with
        // viewLifecycleOwner stops updates once the dialog's view is destroyed.
        viewModel.fetchRoomContributeRankBoard(talriLixInfo?.roomId ?: 0L, roomDate).observe(viewLifecycleOwner, { result ->
            when(result) {
                is Result2.Success -> {
                    // Only a Success with non-null data changes the screen; every other result is
                    // ignored.
                    result.data?.let { updateUI(it) }
                }
                else -> {
                }
            }
        })
    }

    private fun updateUI(rankData: RoomContributeRankBoardRsp) {
        listAdapter.submitList(rankData.list)
        ownRankingComp?.let {
            val myUid = rankData.myRank.userInfo?.uid
            val ownerUid = talriLixInfo?.roomOwnerInfo?.uid
            // The contributions are copied into a new ArrayList. The last flag is true when the
            // user's uid equals the owner's uid, which also holds when both are null.
            it.bindUserRank(rankData.myRank, ArrayList(rankData.myFuelContributions), true,
                myUid == ownerUid)
        }
        // With no known coin amount, the amount and coin icon are hidden and an info icon is shown
        // in their place.
        val coins = talriLixInfo?.rankInfo?.coins
        if (coins == null) {
            binding.ivRewardCoin.setGone()
            binding.tvReward.setGone()
            binding.ivUnknown.setVisible()
            binding.ivUnknown.setOnClickListener {
                // Anchor the bubble at the top center of the icon on screen
                val anchor = binding.ivUnknown
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                // The bubble point is the icon's horizontal center and top edge. For example, an
                // icon at screen (100, 400) with width 48 gives (124f, 400f).
                viewModel.setRocketInfo(ShowTextBubbleInfo(ResourceUtil.getString(R.string.super_rocket_unknown_reward_tip_room),
                    (location[0] + anchor.width / 2).toFloat(), location[1].toFloat(), true))
            }
        } else {
            // Locale.US always groups digits with commas, so 1234567 shows as "1,234,567" whatever
            // the device locale.
            binding.tvReward.text = "%,d".format(Locale.US, coins)
            binding.ivRewardCoin.setVisible()
            binding.tvReward.setVisible()
            binding.ivUnknown.setGone()
        }
        // Tips are hidden when null or empty, but the text is still assigned either way.
        binding.tvTips.setVisibleIf(!rankData.tips.isNullOrEmpty())
        binding.tvTips.text = rankData.tips
    }

    inner class ItemOffsetDecoration(val bottomOffset: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the bottom edge is set, so the gap appears under each item and never above or
            // beside it.
            outRect.bottom = bottomOffset
        }
    }
}
