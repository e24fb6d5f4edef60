/*
 * Hosts the room's mic-seat area by swapping one seat-layout child fragment (default, five-column,
 * PK, star, heart, video or wedding) into R.id.fragment_container_seats. The layout is chosen from
 * the seat view model's cached mic modes (on view creation and new intent) and from observed
 * signals: the server template LiveData, PK invites and PK ranks. currentSeatsTemplate holds the
 * active layout, and each switch method returns early when that type is already shown, so repeated
 * signals do not rebuild it. The wedding layout also wires a red-packet web dialog and a one-time
 * blessing prompt, and seat lookups pass through to the active template once its view exists.
 */
package com.lanlatix.weparty.room.jaldevik

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.game.webview.GameWebViewDialogBuilder
import app.room.util2.RoomPerfTracker
import app.util.resource.ResourceUtil
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ActivityUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigService
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.couple.data.WeddingBlessConfig
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.module.pk.PKModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.data.MicSeatsTemplate
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.viewmodel.RoomMemberViewModel
import com.lanlatix.weparty.room.jaldevik.column5.Column5SeatsTemplate
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.jaldevik.defaults.DefaultSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.heartshape.HeartShapeSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.pk.PKSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.starshape.StarShapeSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.video.VideoRoomSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.jaldevik.wedding.WeddingBlessLocalService
import com.lanlatix.weparty.room.jaldevik.wedding.WeddingRoomSeatsTemplate
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import web.links.WebUrls

class JaldeVikFragment : BaseFragment(R.layout.fragment_mic_seat) {

    companion object {
        private const val TAG = "JaldeVikFragment"
    }

    /**
     * Scoped to the activity, so the mic template and mic modes read here are the same instance
     * other room fragments use.
     */
    private val roomSeatViewModel by activityViewModels<RoomSeatViewModel> { RoomViewModelFactory() }
    /**
     * Resolved from the activity on first access; callers use safe calls, so a null result means
     * the PK observers are never registered.
     */
    private val pkViewModel by lazyUnsynchronized {
        PKModule.getPkRepository(requireActivity())
    }
    /**
     * Read only when the wedding layout is shown; a null result skips the blessing-prompt chain.
     */
    private val coupleViewModel by lazyUnsynchronized {
        CoupleModule.observeProposal(requireActivity())
    }

    /**
     * Scoped to this fragment, unlike roomSeatViewModel; used only to get the current uid for the
     * couple lookup.
     */
    private val memberViewModel by viewModels<RoomMemberViewModel> { RoomViewModelFactory() }

    /**
     * Set before the replace transaction is committed, so the type checks in the switch methods
     * see the new layout at once, even while its view is still being created.
     */
    private var currentSeatsTemplate: BaseSeatsTemplate<out BaseDefaultSeatView, out BaseSeatsTemplateViewModel>? = null

    /**
     * Captured only when the attaching context is a FragmentActivity; showWeddingBlessDialog
     * returns without showing anything while this is null.
     */
    private var attachedActivity: FragmentActivity? = null

    /**
     * Returns null both when no layout has been chosen and when the chosen template's view is not
     * created yet, as happens just after a replace.
     */
    fun getSeatViewByIndex(index: Int): BaseSeatView? {
        val template = currentSeatsTemplate ?: return null
        return if (!template.isViewCreated()) null else {
            currentSeatsTemplate?.getSeatView(index)
        }
    }

    fun getSeatViewByUid(uid: Long): BaseSeatView? {
        val template = currentSeatsTemplate ?: return null
        return if (!template.isViewCreated()) null else {
            currentSeatsTemplate?.getSeatViewByUid(uid)
        }
    }

    /**
     * Without an owner uid no request is made; the answer reaches the fragment through
     * micSeatsTemplateLiveData, observed in observeViewModel.
     */
    override fun loadData() {
        super.loadData()
        val roomOwnerUid = RoomModule.getOwnerUid() ?: return
        roomSeatViewModel.getMicTemplate(roomOwnerUid)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A PK invite forces the PK layout and PK rank info returns to the default one; whichever
        // signal arrives last decides the layout.
        pkViewModel?.getPkInviteInfo()?.observePending(viewLifecycleOwner) {
            switchJaldeVikTemplate(MicSeatsTemplate.TeamPK)
        }
        pkViewModel?.getPkRankInfo()?.observePending(viewLifecycleOwner) {
            switchJaldeVikTemplate(MicSeatsTemplate.Default)
        }
        // Server template values go through the enum dispatcher, which may pick a different layout
        // than the mic-mode path for the same room.
        roomSeatViewModel.micSeatsTemplateLiveData.observe(viewLifecycleOwner) {
            switchJaldeVikTemplate(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            attachedActivity = context
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The reference is kept so the code can tell whether re-deriving the layout kept the same
     * instance. For example, Default to Default keeps it, and its views and data are reloaded.
     * Default to Heart commits a new fragment, so no reload is done.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val template = currentSeatsTemplate
        loadData()
        switchJaldeVikTemplate()
        if (template == currentSeatsTemplate) {
            reloadCurrentSeatsTemplate()
        }
    }

    /**
     * Picks an initial layout from the cached mic modes without waiting for
     * micSeatsTemplateLiveData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RoomPerfTracker.log("JaldeVikFragment onViewCreated")
        switchJaldeVikTemplate()
    }

    /**
     * Returns without a request when there is no owner uid; the layout that results is applied
     * when micSeatsTemplateLiveData emits.
     */
    fun switchMicMode(mode: RoomMicMode, layout: RoomMicMode) {
        val roomOwnerUid = RoomModule.getOwnerUid() ?: return
        if (mode == RoomMicMode.ROOM_MIC_NORMAL || mode == RoomMicMode.ROOM_MIC_WEDDING_ROOM) {
            roomSeatViewModel.getMicTemplate(roomOwnerUid)
        } else {
            roomSeatViewModel.getMicTemplate(roomOwnerUid)
        }
    }

    /**
     * GameRoom depends on the second mic mode: 15 or 20 seats gives five columns, anything else
     * the default grid. Values not listed leave the current layout in place.
     */
    private fun switchJaldeVikTemplate(micSeatsTemplate: MicSeatsTemplate) {
        when (micSeatsTemplate) {
            MicSeatsTemplate.Default -> {
                switchToDefaultSeatsTemplate()
            }

            MicSeatsTemplate.TeamPK -> {
                switchToPKSeatsTemplate()
            }

            MicSeatsTemplate.Columns5 -> {
                switchToColumns5SeatsTemplate()
            }

            MicSeatsTemplate.WeddingRoom -> {
                switchToWeddingRoomSeatsTemplate()
            }

            MicSeatsTemplate.VideoRoom -> {
                switchToVideoRoomTemplate()
            }

            MicSeatsTemplate.GameRoom -> {
                when (roomSeatViewModel.getCurrentMicModes()?.second) {
                    RoomMicMode.ROOM_MIC_15_LAYOUT, RoomMicMode.ROOM_MIC_20_LAYOUT -> {
                        switchToColumns5SeatsTemplate()
                    }
                    else -> {
                        switchToDefaultSeatsTemplate()
                    }
                }
            }

            MicSeatsTemplate.StarShape -> {
                switchToStarSeatsTemplate()
            }

            MicSeatsTemplate.HeartShape -> {
                switchToHeartSeatsTemplate()
            }

            else -> Unit
        }
    }

    /**
     * The pair's first value selects the room kind and its second the seat layout. A null pair
     * falls to the else branch and then to the default grid.
     */
    private fun switchJaldeVikTemplate() {
        val currentMicModes = roomSeatViewModel.getCurrentMicModes()
        val normalMicMode = currentMicModes?.second
        val videoMicMode = currentMicModes?.first
        when (videoMicMode) {
            RoomMicMode.ROOM_MIC_NORMAL -> {
                switchToNormalMode(normalMicMode)
            }

            RoomMicMode.ROOM_MIC_VIDEO_ROOM -> {
                switchToVideoRoomTemplate()
            }

            // 婚恋房
            RoomMicMode.ROOM_MIC_WEDDING_ROOM -> {
                switchToWeddingRoomSeatsTemplate()
            }

            else -> {
                switchToNormalMode(normalMicMode)
            }
        }

    }


    /**
     * A null or unlisted mode, including the 15 and 20 layouts' absence, ends at the default grid;
     * 15 and 20 seats share the five-column layout.
     */
    private fun switchToNormalMode(micMode: RoomMicMode?) {
        when(micMode) {
            RoomMicMode.ROOM_MIC_15_LAYOUT, RoomMicMode.ROOM_MIC_20_LAYOUT -> {
                switchToColumns5SeatsTemplate()
            }
            RoomMicMode.ROOM_MIC_HEART_LAYOUT -> {
                switchToHeartSeatsTemplate()
            }
            RoomMicMode.ROOM_MIC_STAR_LAYOUT -> {
                switchToStarSeatsTemplate()
            }
            else -> {
                switchToDefaultSeatsTemplate()
            }
        }
    }

    /**
     * Each switch method follows the same pattern. The type check avoids recreating an identical
     * layout, and replace removes the previous template fragment from the container.
     */
    private fun switchToDefaultSeatsTemplate() {
        if (currentSeatsTemplate is DefaultSeatsTemplate) return
        val target = DefaultSeatsTemplate()
        currentSeatsTemplate = target
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, target)
            .commit()
    }

    private fun switchToColumns5SeatsTemplate() {
        if (currentSeatsTemplate is Column5SeatsTemplate) return
        val target = Column5SeatsTemplate()
        currentSeatsTemplate = target
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, target)
            .commit()
    }

    /**
     * Only the TeamPK signal reaches this; no mic mode maps to the PK layout.
     */
    private fun switchToPKSeatsTemplate() {
        if (currentSeatsTemplate is PKSeatsTemplate) return
        val target = PKSeatsTemplate()
        currentSeatsTemplate = target
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, target)
            .commit()
    }

    private fun switchToStarSeatsTemplate() {
        if (currentSeatsTemplate is StarShapeSeatsTemplate) return
        val target = StarShapeSeatsTemplate()
        currentSeatsTemplate = target
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, target)
            .commit()
    }

    private fun switchToHeartSeatsTemplate() {
        if (currentSeatsTemplate is HeartShapeSeatsTemplate) return
        val target = HeartShapeSeatsTemplate()
        currentSeatsTemplate = target
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, target)
            .commit()
    }

    private fun switchToVideoRoomTemplate() {
        if (currentSeatsTemplate is VideoRoomSeatsTemplate) return
        val target = VideoRoomSeatsTemplate()
        currentSeatsTemplate = target
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, target)
            .commit()
    }

    private fun switchToWeddingRoomSeatsTemplate() {
        if (currentSeatsTemplate is WeddingRoomSeatsTemplate) return

        // The web dialog height keeps a 750:1242 width-to-height ratio. On a 1080 px wide screen,
        // 1080 * 1242 / 750 = 1788 after integer division. The owner uid, or 0 when absent, is
        // appended to the URL.
        val target = WeddingRoomSeatsTemplate().apply {
            setOnWeddingRedPacketClick {
                this@JaldeVikFragment.activity?.let { activity ->
                    val currentUid = RoomModule.getOwnerUid() ?: 0L
                    GameWebViewDialogBuilder()
                        .withHeight(DensityUtil.screenWidth() * 1242 / 750)
                        .withTransparent(true)
                        .withLoadingUrl(WebUrls.weddingPopularityUrl + currentUid)
                        .build()
                        ?.showUrl(activity.supportFragmentManager, WebUrls.weddingPopularityUrl + currentUid)
                }
            }
        }
        currentSeatsTemplate = target
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_seats, target)
            .commit()

        // The blessing prompt chain starts only after the layout is committed, and stops if there
        // is no current uid or no couple data source.
        val currentUid = memberViewModel.getCurrentUid() ?: return
        val ownerCoupleLiveData = coupleViewModel?.getCoupleUserInfo(currentUid) ?: return

        // A failed or missing result counts as zero weddings, so the config check runs when
        // weddingNum is 0 or 1.
        ownerCoupleLiveData.observe(viewLifecycleOwner) { coupleRes ->
            val coupleUserInfo = (coupleRes as? Result2.Success)?.data
            // 祝福语提醒
            val weddingNum = coupleUserInfo?.weddingNum ?: 0
            if (weddingNum <= 1) {
                // The first argument tells the config source whether the cached list is empty.
                // Every emission calls showWeddingBlessDialog, which applies its own guards.
                globalConfigService().getConfigLiveData(globalConfigService().getConfigList(
                    GlobalConfigType.GLOBAL_ROOM_WEDDING_BLESSING_CONFIG)?.isEmpty() == true, GlobalConfigType.GLOBAL_ROOM_WEDDING_BLESSING_CONFIG).observe(viewLifecycleOwner) {
                    showWeddingBlessDialog()
                }
            }
        }
    }

    /**
     * 婚恋房祝福提示弹框，展示过后不再弹出
     */
    internal fun showWeddingBlessDialog() {
        // The guards require the wedding layout, a prompt not yet shown, an added fragment and a
        // live activity, so late config emissions show nothing.
        if (currentSeatsTemplate !is WeddingRoomSeatsTemplate) return
        if (WeddingBlessLocalService.isShowWeddingBless) return
        if (!isAdded) return
        if (ActivityUtil.isActivityDestroyed(context)) return
        val globalConfigService = globalConfigService()
        val list =
            globalConfigService.getConfigList(GlobalConfigType.GLOBAL_ROOM_WEDDING_BLESSING_CONFIG)
        // A present but empty config list suppresses the prompt. A null list goes on with the
        // default amount, because config below is then null.
        if (list != null && list.isEmpty()) return
        val globalConfigList: List<String>? =
            globalConfigService().getConfigList(GlobalConfigType.GLOBAL_ROOM_WEDDING_BLESSING_CONFIG)
        // Only the first entry is used. It is parsed as WeddingBlessConfig JSON for blessAmount,
        // and a null or empty entry falls back to WeddingBlessConfig.defaultAmount().
        val config = globalConfigList?.get(0)
        val giftCoin = if (config.isNullOrEmpty()) WeddingBlessConfig.defaultAmount() else {
            gson.fromJson(config, WeddingBlessConfig::class.java).blessAmount
        }
        val activity = attachedActivity ?: return
        val fragmentManager = activity.supportFragmentManager ?: return
        // Text and button depend on whether the current user is the room creator or
        // CoupleModule.getIntimacyId() equals the creator uid. Those users get the plain tip and a
        // confirm button; everyone else gets the extra tip and a bless button that opens the gift
        // panel.
        CpCommonDialog.Builder().setTitle(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_tips))
            .setText(
                if (RoomModule.getCreatorUid() == ProfileModule.getCurrentUid() || CoupleModule.getIntimacyId() == RoomModule.getCreatorUid()) ResourceUtil.getString(
                    R.string.room_wedding_bless_tip_content,
                    giftCoin
                ) else ResourceUtil.getString(
                    R.string.room_wedding_bless_tip_content_extra,
                    giftCoin
                )
            )
            .setConfirmText(
                if (RoomModule.getCreatorUid() == ProfileModule.getCurrentUid() || CoupleModule.getIntimacyId() == RoomModule.getCreatorUid()) ResourceUtil.getString(
                    com.lanlatix.weparty.R.string.commonui_confirm
                ) else ResourceUtil.getString(com.lanlatix.weparty.R.string.room_wedding_bless_them)
            )
            .setCancelable(true).setOnPositive {
                // The same creator/intimacy test as the text, so confirming only closes the dialog
                // for those users.
                if (RoomModule.getCreatorUid() == ProfileModule.getCurrentUid() || CoupleModule.getIntimacyId() == RoomModule.getCreatorUid()) return@setOnPositive
                showGiftPanel(fragmentManager)
            }.show(fragmentManager)
        // Set after show, so later calls stop at the second guard even if the dialog is dismissed
        // at once.
        WeddingBlessLocalService.isShowWeddingBless = true
    }

    /**
     * The panel is created through the router path; a null instance means nothing is shown.
     */
    private fun showGiftPanel(fragmentManager: FragmentManager) {
        val sendGiftDialog =
            Router.instance.createInstanceByPath("/room/send_gift_panel") as BaseDialogFragment?
        if (null != sendGiftDialog) {
            sendGiftDialog.show(fragmentManager)
        }
    }

    /**
     * Views are reset before data is reloaded so seats from the previous intent are cleared before
     * fresh data fills them. Nothing happens before the template view exists.
     */
    private fun reloadCurrentSeatsTemplate() {
        val template = currentSeatsTemplate
        if (template != null && template.isViewCreated()) {
            currentSeatsTemplate?.resetAllJaldeVikViews()
            currentSeatsTemplate?.loadData()
        }
    }
}
