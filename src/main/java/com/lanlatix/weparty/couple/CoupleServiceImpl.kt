/*
 * Implements ICoupleService as a thin facade: most calls forward unchanged to the object from
 * getCoupleManager(), so couple state and listeners live there, not in this class. View-model
 * accessors build a ViewModelProvider with CoupleViewModelFactory on the caller's owner.
 * Screen-facing methods read the current top activity and stop early when it is not a
 * FragmentActivity or is finishing or destroyed. They then either route to an invitation card page
 * or show a CpCommonDialog. On confirm, checkInviteCondition can chain into showRingProposal.
 */
package com.lanlatix.weparty.couple

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.cp.room.CpRoomListener
import app.cp.room.CpRoomSource
import app.common.data.Result2
import app.common.net.ApiResponse
import app.option.ItemData
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.couple.manager.getCoupleManager
import com.lanlatix.weparty.couple.view.CoupleOnlineFloatView
import com.lanlatix.weparty.couple.view.CoupleOnlineNotify
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.couple.viewmodel.GuardViewModel
import com.lanlatix.weparty.module.couple.ICoupleService
import com.lanlatix.weparty.module.couple.data.CoupleRelation
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.couple.data.IntimacyRecord
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.module.couple.data.RingConfig
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import couple.CpService
import app.couple.callback.CoupleProfileCallback
import app.couple.adapter.getHeadlineGiftUrl

class CoupleServiceImpl : ICoupleService {
    override fun observeCoupleState(owner: ViewModelStoreOwner): CpRoomSource {
        // ViewModelProvider keeps one instance per owner and class, so repeated calls on the same
        // owner return the same GuardViewModel, and the factory runs only on first access.
        return ViewModelProvider(owner, CoupleViewModelFactory()).get(GuardViewModel::class.java)
    }

    override fun observeProposal(owner: ViewModelStoreOwner): CpService {
        // Same scoping as observeCoupleState, but yields the CoupleViewModel for that owner.
        return ViewModelProvider(owner, CoupleViewModelFactory()).get(CoupleViewModel::class.java)
    }

    override fun resetCoupleState() {
        // Makes the same manager call as dismissProposal below, so the two methods behave alike.
        getCoupleManager().dismissProposal()
    }

    override fun getCoupleUids(): Set<Long> {
        return getCoupleManager().getCachedUids()
    }

    override fun refreshCoupleState() {
        getCoupleManager().getMyCpAndFriends()
    }

    override fun getIntimacyId(): Long? {
        return getCoupleManager().getCoupleId()
    }

    override suspend fun requestCoupleUsers(
        targetIds: List<Long>,
        intimacyId: Long
    ): Result2<Any> {
        return getCoupleManager().inviteFriends(targetIds, intimacyId)
    }

    // True only when the top activity is a profile screen showing the current user
    override fun isInCouple(): Boolean {
        val activity = AppUtil.topActivity() as? FragmentActivity ?: return false
        // Any top activity that does not implement CoupleProfileCallback gives false without
        // isUserSelf being asked.
        return if (activity is CoupleProfileCallback) (activity as CoupleProfileCallback).isUserSelf() else false
    }

    override fun sendProposal(ringInfo: RingInfo?, scene: InviteProposalScene) {
        val activity = AppUtil.topActivity() as? FragmentActivity ?: return
        // Routing from a finishing or destroyed activity is skipped silently, so the caller gets
        // no signal that nothing opened.
        if (activity.isFinishing || activity.isDestroyed) return
        val routeMap = Router.createRequest(activity, "/couple_invitation_card")
            .putParam("extra_scene", scene.scene)
        ringInfo?.let {
            // The ring_info key is added only for a non-null ringInfo, so the target page must
            // cope with its absence.
            routeMap.addParam("ring_info", it)
        }
        routeMap.navigate()
    }

    override fun showRingProposal(ringInfo: RingInfo?, scene: InviteProposalScene) {
        val activity = AppUtil.topActivity() as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        // Differs from sendProposal only in the route path; the scene and optional ring_info
        // parameters are built the same way.
        val routeMap = Router.createRequest(activity, "/couple_invitation_card_cp_party")
            .putParam("extra_scene", scene.scene)
        ringInfo?.let {
            routeMap.addParam("ring_info", it)
        }
        routeMap.navigate()
    }

    override fun checkInviteCondition(
        scene: InviteProposalScene,
        jump: Boolean,
        ringInfo: RingInfo,
        callback: ((Boolean) -> Unit)?
    ) {
        val activity = AppUtil.topActivity() as? FragmentActivity ?: return
        // If the guard returns here, callback is never invoked, so callers must not wait on it.
        if (activity.isFinishing || activity.isDestroyed) return
        CpCommonDialog.Builder()
            .setTitle(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_tips))
            .setText(ResourceUtil.getString(R.string.couple_host_party_tips))
            .setConfirmText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_confirm))
            .setCancelText(ResourceUtil.getString(R.string.couple_host_party_cancel))
            .setCancelable(true)
            .setOnCancel { callback?.invoke(false) }
            .setOnPositive {
                // The callback gets true before any navigation starts. showRingProposal reads the
                // top activity again at click time, so it may route from a different activity than
                // the one that hosted the dialog.
                callback?.invoke(true)
                if (jump) {
                    showRingProposal(ringInfo, scene)
                }
            }
            .show(activity.supportFragmentManager)
    }


    override fun dismissProposal() {
        getCoupleManager().dismissProposal()
    }

    override suspend fun getIntimacyInfo(
        coupleId: Long,
        currentRoomCpLevel: Int?,
        currentRoomSpeakTime: Int,
        needRefresh: Boolean
    ): Result2<ApiResponse<CoupleRelation>> {
        // All four arguments pass through unchanged; needRefresh is interpreted by the manager,
        // not here.
        return getCoupleManager().getIntimacyInfo(coupleId, currentRoomCpLevel, currentRoomSpeakTime, needRefresh)
    }

    override fun getRingName(ringLevel: Int): String? {
        // The value comes from getHeadlineGiftUrl for the given level, not from the manager.
        return getHeadlineGiftUrl(ringLevel)
    }

    override fun getIntimacyLevel(intimacy: Int): RingConfig? {
        return getCoupleManager().getPositionInfo(intimacy)
    }

    override fun getIntimacyText(intimacy: Int): String? {
        return getCoupleManager().getIntimacyTip(intimacy)
    }

    override fun getIntimacyDesc(intimacy: Int, intimacyResType: Int): String? {
        return getCoupleManager().getIntimacyRange(intimacy, intimacyResType)
    }

    override suspend fun fetchFriendIds(): MutableSet<Long> {
        // toMutableSet builds a new set, so changes made by the caller do not reach the manager's
        // collection.
        return getCoupleManager().getIntimacyUids().toMutableSet()
    }


    override fun setIntimacyBlock(userId: Long, type: IntimacyBlockType) {
        // Opens the manager's no-intimacy reminder dialog for this user and block type, rather
        // than changing anything directly here.
        getCoupleManager().showNoIntimacyRemindDialog(userId, type)
    }

    override suspend fun fetchIntimacyInfo(userId: Long): Result2<IntimacyRecord> {
        return getCoupleManager().getCoupleSignStatus(userId)
    }

    override fun onProposalReceived(listener: CpRoomListener) {
        // Registers with the manager; onInviteAccepted below removes a listener, so pass the same
        // listener object there to undo this.
        getCoupleManager().addListener(listener)
    }

    override fun onInviteAccepted(listener: CpRoomListener) {
        getCoupleManager().removeListener(listener)
    }

    override fun createFloatView(data: ItemData): BaseFloatView {
        // This cast throws ClassCastException for any ItemData that is not a CoupleOnlineNotify.
        return CoupleOnlineFloatView(data as CoupleOnlineNotify)
    }

    /**
     * Returns this instance itself.
     */
    override val impl: ICoupleService
        get() = this
}
