/*
 * Hosts the club-type voice room screen: it finds four child fragments by tag, builds a shared
 * layer host, and registers a set of view components on top of it. initViews must run before
 * initComponents, because the components read the lateinit layer host and the child fragments that
 * initViews assigns. Closing asks for confirmation only while the treasure view model reports
 * GUARDING, and minimizing is always refused. New intents are passed first to every child fragment
 * and then to every registered component.
 */
package com.lanlatix.weparty.room.clubroom

import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.brilelio.BrileLioModule
import com.lanlatix.weparty.brilelio.data.BrileLioStatus
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.BaseRoomFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.attr.info.ClubRoomInfoFragment
import com.lanlatix.weparty.room.car.RoomCarComp
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import app.room.binding.RoomBodyBinding as FragmentClubRoomBinding
import com.lanlatix.weparty.room.gift.view.RoomGiftComp
import com.lanlatix.weparty.room.brironix.BriroNixComp
import com.lanlatix.weparty.room.brilelio.BrileLioComp
import com.lanlatix.weparty.room.brilelio.BrileLioTimerComp
import com.lanlatix.weparty.room.jaldevik.ClubJaldeVikFragment
import com.lanlatix.weparty.room.music.ClubMusicComp
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.reward.RewardComp
import com.lanlatix.weparty.room.stat.RoomBaseStatEvent
import app.common.data.lazyUnsynchronized
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class ClubRoomFragment : BaseRoomFragment(RoomType.CLUB, R.layout.fragment_club_room) {

    /**
     * Takes no arguments, because the room type and layout are fixed in the superclass constructor
     * call.
     */
    companion object {
        fun newInstance() = ClubRoomFragment()
    }

    private val binding by viewBinding(FragmentClubRoomBinding::bind)

    /**
     * Both lists are filled once during init, and handleNewIntent walks them in the order they
     * were added.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    private val compList = ArrayList<ViewComponent>()

    private lateinit var roomInfoFragment: ClubRoomInfoFragment
    private lateinit var jaldeVikFragment: ClubJaldeVikFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: RoomBottomOperateFragment
    private lateinit var clubMusicComp: ClubMusicComp

    /**
     * Created in initViews and shared by the gift, car and reward components as their host for
     * extra layers.
     */
    private lateinit var baseDynamicLayers: DynamicLayers<ConstraintLayout, ConstraintLayout.LayoutParams>

    /**
     * Built on first access, which here is onRoomClose, so it needs an attached activity;
     * requireActivity throws otherwise.
     */
    private val brileLioViewModel by lazyUnsynchronized {
        val activity = requireActivity()
        BrileLioModule.createBrileLioViewModel(activity)
    }

    /**
     * Looked up at call time, so the result follows the seat fragment's current state; only usable
     * after initViews has assigned the fragment.
     */
    fun getSeatViewByUid(uid: Long) = jaldeVikFragment.getSeatViewByUid(uid)

    fun getOperateItemById(id: Int) = bottomOperateFragment.getOperateItemById(id)

    /**
     * The cast is unchecked, so the returned type is fixed by what the caller assigns it to, and
     * the tag string must match the tag of an existing child fragment.
     */
    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    override fun initViews() {
        baseDynamicLayers = DynamicLayers(this, binding.root, ChatRoomLayerIds.viewIds, ChatRoomLayerFactory())

        binding.topBarLayout.apply {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // The top bar is pushed below the status bar, with a margin of 0 when the fragment
                // has no context.
                topMargin = this@ClubRoomFragment.context?.let { DensityUtil.getStatusBarHeight(it) } ?: 0
            }
        }

        roomInfoFragment = findFragmentByTag(ResourceUtil.getString(R.string.tag_room_top_bar_info))
        jaldeVikFragment = findFragmentByTag(ResourceUtil.getString(R.string.tag_room_mic_seat))
        chatMessageFragment = findFragmentByTag(ResourceUtil.getString(R.string.tag_room_chat_message))
        bottomOperateFragment =
            (findFragmentByTag<RoomBottomOperateFragment>(ResourceUtil.getString(R.string.tag_room_bottom_bar))).apply {
                // The bottom bar is configured for the club room type before it is stored.
                updateOperateBoxBy(RoomType.CLUB)
            }

        fragmentList += roomInfoFragment
        fragmentList += jaldeVikFragment
        fragmentList += chatMessageFragment
        fragmentList += bottomOperateFragment

        // Exits with the INITIATIVE reason and true, whereas the BrileLioComp callback passes its
        // own reason and false.
        binding.exitButton.setOnClickListener { exitRoom(LeaveRoomReason.INITIATIVE, true) }

        RoomBaseStatEvent.createEvent(CommonEventValue.Action.SHOW).apply {
            page.setValue(RoomBaseStatEvent.Page.ROOM_PAGE)
        }.report()
    }

    override fun initComponents() {
        super.initComponents()
        compList += RoomGiftComp(
            this,
            baseDynamicLayers,
            binding.topBarLayout,
            { uid: Long -> getSeatViewByUid(uid) }, // 座位view
            { id: Int -> getOperateItemById(id) }
        ).register()
        compList += RoomCarComp(this, baseDynamicLayers) {
            // Half the screen width, for example 540 on a screen 1080 wide.
            DensityUtil.screenWidth() / 2
        }.register()
        compList += RewardComp(this, baseDynamicLayers).register()
        compList += BriroNixComp(this).register()

        compList += BrileLioTimerComp(this, binding.brileLioTimer).register()
        compList += BrileLioComp(this, binding.layoutBrileLio) { exitRoom(it, false) }.register()

        // Also kept in a field, because onRoomClose stops its music.
        clubMusicComp = ClubMusicComp(this, binding.clubMusic)
        compList += clubMusicComp.register()
    }

    override fun onRoomClose(close: (canExit: Boolean) -> Unit) {
        // A null view model, null data or any other status skips the dialog and closes at once.
        val brileLioData = brileLioViewModel?.treasureLiveData?.value
        if (brileLioData?.guardStatus == BrileLioStatus.GUARDING) {
            // Only confirming stops the music and closes; dismissing with back leaves close
            // uncalled, so the room stays open, and touching outside does not dismiss it.
            val dialog = CommonDialog.Builder()
                .message(ResourceUtil.getString(R.string.club_room_exit_confirm_message))
                .onConfirm {
                    clubMusicComp.stopMusic()
                    close(true)
                }
                .cancelable(true)
                .canceledOnTouchOutside(false)
                .build()
            dialog.show(childFragmentManager, "ClubRoomCloseConfirmDialog")
        } else {
            clubMusicComp.stopMusic()
            close(true)
        }
    }

    override fun onRoomMinimize(minimize: (canMinimize: Boolean) -> Unit) {
        // The callback always receives false, so the club room can't be minimized.
        ToastHelper.showToastRes(R.string.toast_club_room_can_not_minimize)
        minimize(false)
    }

    override fun handleNewIntent(intent: Intent?) {
        // Returns early when the view binding is no longer valid, so nothing is forwarded and no
        // component sees the intent.
        if (!isViewBindingValid()) return
        fragmentList.forEach {
            it.onNewIntent(intent)
        }
        compList.forEach {
            it.onNewIntent(intent)
        }
    }
}
