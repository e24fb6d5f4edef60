/*
 * Builds the mic-grab room screen on top of BaseRoomFragment. It registers three view components,
 * finds three child fragments by tag and places a game fragment supplied by EldeViaModule into
 * fl_mic_grab. All four child fragments go into fragmentList so that handleNewIntent can pass new
 * intents on to them. Launch arguments written by newInstance are read in onCreate and handed to
 * the game view model in onViewCreated. The exit dialog is reached from the exit button and, while
 * the fragment is resumed, from a key interceptor on RoomActivity.
 */
package com.lanlatix.weparty.room.migrab

import activity.intToInt as dpInt
import activity.setGone
import activity.setVisible
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.common.data.AppBaseHolder
import app.common.data.lazyUnsynchronized
import app.room.binding.RoomOverlayBinding
import app.log.Logger3
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.eldevia.EldeViaModule
import com.lanlatix.weparty.module.eldevia.fragment.IEldeViaFragment
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.BaseRoomFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.attr.info.RoomDetailInfoFragment
import com.lanlatix.weparty.room.car.MicaGrabRoomCarComp
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.gift.view.EldeViaRoomGiftComp
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.eldevia.EldeViaJaldeVikFragment
import com.lanlatix.weparty.room.migrab.comp.EldeViaComp
import com.lanlatix.weparty.room.migrab.comp.SingFinishListener
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import statusbar.StatusBarUtil

/**
 * Passes RoomType.MIC_GRAB and its layout to the base class, and acts as the SingFinishListener
 * handed to EldeViaComp.
 */
class EldeViaRoomFragment : BaseRoomFragment(RoomType.MIC_GRAB, R.layout.fragment_mic_grab_room), SingFinishListener {

    /**
     * Bound to this fragment's view, so it is usable only while that view exists; handleNewIntent
     * checks this before using it.
     */
    private val binding: RoomOverlayBinding by viewBinding(RoomOverlayBinding::bind)

    /**
     * Children that receive onNewIntent: the three tagged fragments from initViews plus the game
     * fragment, if the module supplies one.
     */
    private val fragmentList = ArrayList<BaseFragment>()
    private val compList = ArrayList<ViewComponent>()

    private val memberViewModel: RoomMemberViewModel by viewModels { RoomViewModelFactory() }

    /**
     * Assigned in initViews, so onClickSingFinish needs bottomOperateFragment to have been
     * assigned before the callback fires.
     */
    private lateinit var jaldeVikFragment: EldeViaJaldeVikFragment
    private lateinit var chatMessageFragment: ChatMessageFragment
    private lateinit var bottomOperateFragment: EldeViaBottomOperateFragment

    /**
     * Filled from arguments in onCreate and passed to updateMicState in onViewCreated; they stay
     * null only when arguments is null.
     */
    private var maxUnPrepareSecond: Int? = null
    private var gameInfo: String? = null

    /**
     * Shared by ivOnline and tvOnline; each click makes a fresh RoomDetailInfoFragment with no
     * arguments and shows it in the child manager.
     */
    private val showMemberListClickListener = View.OnClickListener {
        val fragment = RoomDetailInfoFragment::class.java.newInstance().apply {
            arguments = null
        }
        fragment.show(childFragmentManager)
    }

    private var eldeViaFragment: IEldeViaFragment? = null

    /**
     * Confirm closes the room only when the host is a RoomActivity, cancel does nothing, and the
     * dialog is cancelable.
     */
    private fun exitDialog() {
        CommonDialog.Builder()
            .setMessage(ResourceUtil.getString(R.string.room_mic_grab_exit_game_tips))
            .setOnConfirm {
                val roomActivity = activity
                if (roomActivity is RoomActivity) {
                    roomActivity.closeRoom()
                }
            }
            .setConfirmText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
            .setNegativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_cancel))
            .setNegativeListener {
            }
            .setCancelable(true)
            .show(childFragmentManager)
    }

    /**
     * Precondition: the tag must name a fragment of type T already in childFragmentManager,
     * because the cast is unchecked.
     */
    private fun <T : Fragment> findFragmentByTag(tag: String): T {
        @Suppress("UNCHECKED_CAST")
        return childFragmentManager.findFragmentByTag(tag) as T
    }

    private fun inflateEldeViaFragment() {
        val eldeViaFragment = EldeViaModule.getFragment()
        // The module can supply no fragment. Then fl_mic_grab stays empty and eldeViaFragment
        // stays null.
        if (eldeViaFragment == null){
            Logger3.w("tag_room", "inflateEldeViaFragment fail")
            return
        }
        // Kept so initComponents can fall back to it when activity is null.
        this@EldeViaRoomFragment.eldeViaFragment = eldeViaFragment
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_mic_grab, eldeViaFragment)
            .commit()
        // Added so handleNewIntent reaches the game fragment as well.
        fragmentList.add(eldeViaFragment)
    }

    private fun showMemberCount(adminUid: Long) {
        binding.tvOnline.text =  adminUid.toString()
    }

    private fun showRoomInfo() {
        // An unknown room id is formatted as an empty string rather than "null".
        binding.tvRoomId.text = ResourceUtil.getString(R.string.room_attr_room_id, getRoomService().joinController.getRoomId()?.toString() ?: "")
    }

    /**
     * Intents can arrive while no view exists; returning early keeps the binding untouched.
     */
    override fun handleNewIntent(intent: Intent?) {
        if (!isViewBindingValid()) {
            return
        }
        for (fragment in fragmentList) {
            fragment.onNewIntent(intent)
        }
        for (comp in compList) {
            comp.onNewIntent(intent)
        }
    }

    override fun initComponents() {
        super.initComponents()
        // When activity is null the game fragment is passed instead, and that can itself be null;
        // the last argument is this fragment as SingFinishListener.
        EldeViaComp(
            this,
            activity ?: eldeViaFragment,
            binding.ivSingerLight,
            binding.eldeViaButton,
            binding.svgaEvaluateResult,
            this
        ).register()
        EldeViaRoomGiftComp(
            this,
            binding.sendGiftNoticeView
        ).register()
        MicaGrabRoomCarComp(
            this,
            binding.carEffectView
        ).register()
    }

    override fun initViews() {
        super.initViews()
        // Pushes the top bar down by the status bar height so it sits below the status bar.
        binding.topBarLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = StatusBarUtil.getStatusBarHeight(requireActivity())
        }
        // 房间背景比状态栏高度上移 44dp
        binding.roomBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // For example, a 72 px status bar minus a 132 px offset gives a topMargin of -60, so
            // the background starts above the top of the screen.
            topMargin = StatusBarUtil.getStatusBarHeight(requireActivity()) - 44.dpInt()
        }

        // Each tag comes from a string resource and must match a fragment that is already in the
        // child manager.
        jaldeVikFragment = findFragmentByTag(ResourceUtil.getString(R.string.tag_room_mic_seat))
        chatMessageFragment = findFragmentByTag(ResourceUtil.getString(R.string.tag_room_chat_message))
        bottomOperateFragment = findFragmentByTag(ResourceUtil.getString(R.string.tag_room_bottom_bar))

        fragmentList.add(jaldeVikFragment)
        fragmentList.add(chatMessageFragment)
        fragmentList.add(bottomOperateFragment)

        // The rule dialog is built from a router path; a null result shows nothing, and a dialog
        // that is created goes into the activity's fragment manager.
        binding.ruleButton.setOnClickListener{
            val activity = activity ?: return@setOnClickListener
            val fragment = Router.instance.createInstanceByPath("/eldevia_rule") as BaseDialogFragment?
            fragment?.show(activity.supportFragmentManager)
        }

        binding.exitButton.setOnClickListener{
            exitDialog()
        }
        // Runs after the three tagged fragments are in fragmentList, so the game fragment is added
        // last.
        inflateEldeViaFragment()

        binding.ivOnline.setOnClickListener(showMemberListClickListener)
        binding.tvOnline.setOnClickListener(showMemberListClickListener)

        // When the flag is true, both debug views are hidden. Otherwise the panel starts visible
        // with the toggle hidden, and tapping either one swaps which of the two is shown.
        if (AppBaseHolder.isLogEnabled){
            binding.tvTestToggle.setGone()
            binding.clTest.setGone()
        }else{
            binding.tvTestToggle.setGone()
            binding.clTest.setVisible()
            binding.tvTestToggle.setOnClickListener{
                if (binding.tvTestToggle.isVisible){
                    binding.tvTestToggle.setGone()
                    binding.clTest.setVisible()
                }else{
                    binding.tvTestToggle.setVisible()
                    binding.clTest.setGone()
                }
            }
            binding.clTest.setOnClickListener{
                if (binding.clTest.isVisible){
                    binding.clTest.setGone()
                    binding.tvTestToggle.setVisible()
                }else{
                    binding.clTest.setVisible()
                    binding.tvTestToggle.setGone()
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // First fill of tvOnline and tvRoomId; tvOnline is refreshed later by adminUidLiveData in
        // observeViewModel.
        showMemberCount(memberViewModel.getRoomId())
        showRoomInfo()
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        super.observeViewModel()
        with(memberViewModel) {
            adminUidLiveData.observe(viewLifecycleOwner) {
                // Throws if the LiveData emits null.
                showMemberCount(it!!)
            }
        }
        // Uses the same condition as the panel wiring in initViews, so these observers exist only
        // when the panel can be shown.
        if (!AppBaseHolder.isLogEnabled){
            // No observer is registered when the module returns no view model. Each status change
            // rebuilds tvTest from the latest game info, and missing fields print as "null".
            eldeViaViewModel?.getGameStatusLive()?.observe(viewLifecycleOwner) {
                val gameInfo = eldeViaViewModel?.getEldeViaInfo()
                binding.tvTest.text = "游戏状态(客户端):$it \n\n游戏信息(服务端):\n" +
                        "roomId:" + gameInfo?.roomId + " \n" +
                        "gameId:" + gameInfo?.gameId + " \n" +
                        "gameState:" + gameInfo?.gameState + " \n" +
                        "currentStateDuration:" + gameInfo?.currentStateDuration + " \n" +
                        "(currentRound/totalRound):" + gameInfo?.currentRound + "/" + gameInfo?.totalRound + " \n" +
                        "currentSongInfo:(id:" + gameInfo?.currentSongInfo?.id + ", name:" + gameInfo?.currentSongInfo?.songName + ") \n" +
                        "currentSingerId:" + gameInfo?.currentSingerId + " \n" +
                        "currentSingerSingResult:" +  gameInfo?.currentSingerSingResult
            }
            // Rebuilds tvTest2 on every emission with one line per map entry, showing the key as
            // the mic index together with that user's uid, state and health.
            eldeViaViewModel?.getUserGameInfosLive()?.observe(viewLifecycleOwner) { userGameInfosMap ->
                val stringBuilder = StringBuilder()
                for (entry in userGameInfosMap) {
                    val micIndex = entry?.key
                    val userGameInfo = entry?.value
                    val uid = userGameInfo?.gameUid
                    val state = userGameInfo?.userGameStatus
                    val health = userGameInfo?.health
                    stringBuilder.append("麦位:$micIndex, uid:$uid, state:$state, health:$health")
                    stringBuilder.append("\n")
                }
                binding.tvTest2.text = stringBuilder.toString()
            }
        }
    }

    override fun onRoomMinimize(minimize: (Boolean) -> Unit) {
    }

    override fun onRoomClose(close: (Boolean) -> Unit) {
    }

    /**
     * Created on first access, with the activity as owner when there is one and this fragment
     * otherwise.
     */
    private val eldeViaViewModel by lazyUnsynchronized {
        EldeViaModule.observeEldeVia(activity ?: this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the launch arguments to the game view model once the view exists.
        eldeViaViewModel?.updateMicState(gameInfo, maxUnPrepareSecond)
    }

    override fun onClickSingFinish() {
        // Called by EldeViaComp through SingFinishListener, and forwards true to the bottom bar
        // fragment.
        bottomOperateFragment.handleMicMuteChanged(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is absent, but newInstance always writes it.
        maxUnPrepareSecond = arguments?.getInt("extra_mic_grab_max_un_prepare_time")
        gameInfo = arguments?.getString("extra_mic_grab_game_info")
    }

    /**
     * Clears the interceptor so the back key no longer opens the exit dialog while the fragment is
     * not resumed.
     */
    override fun onPause() {
        super.onPause()
        (activity as? RoomActivity)?.setKeyDownInterceptor(null)
    }

    override fun onResume() {
        super.onResume()
        (activity as? RoomActivity)?.setKeyDownInterceptor {
            exitDialog()
            true
        }
    }

    companion object {

        fun newInstance(maxUnPrepareTime: Int?, gameInfo: String?): EldeViaRoomFragment {
            return EldeViaRoomFragment().apply {
                arguments = Bundle().apply {
                    // A null time is stored as 15, so onCreate always reads a value.
                    putInt("extra_mic_grab_max_un_prepare_time", maxUnPrepareTime ?: 15)
                    putString("extra_mic_grab_game_info", gameInfo)
                }
            }
        }
    }

}
