package com.lanlatix.weparty.module.couple

import androidx.lifecycle.o0O0ooO_2
import app.cp.room.CpRoomListener
import app.cp.room.CpRoomSource
import app.common.data.Result2
import net.ApiResponse
import app.option.ItemData
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.couple.data.CoupleRelation
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.couple.data.IntimacyRecord
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.module.couple.data.RingConfig
import com.lanlatix.weparty.module.couple.data.RingInfo
import couple.CpService

/**
 * Facade: each ICoupleService member here forwards to getImpl().
 */
object CoupleModule : BaseDynamicModule<ICoupleService>(ICoupleService::class), ICoupleService {

    override fun getFeatureName() = "couple"

    /**
     * Fallback: suspend requests fail with AABModuleNotInitError, lookups return null, false or
     * empty sets, and actions do nothing.
     */
    override fun createImpl(): ICoupleService = object : ICoupleService {
        override fun getImpl(): ICoupleService? = null
        override fun sendProposal(info: RingInfo?, scene: InviteProposalScene) {}
        override fun dismissProposal() {}
        override fun onProposalReceived(listener: CpRoomListener) {}

        override fun onInviteAccepted(listener: CpRoomListener) {}

        override fun resetCoupleState() {}

        // Empty rather than an error, so callers cannot tell "no couples" from this fallback.
        override fun getCoupleUids(): Set<Long> = setOf()

        override fun isInCouple(): Boolean = false

        override fun observeProposal(owner: o0O0ooO_2): CpService? = null

        override fun observeCoupleState(owner: o0O0ooO_2): CpRoomSource? = null

        // The callback is never invoked here, so a caller waiting on it gets no answer.
        override fun checkInviteCondition(
            scene: InviteProposalScene,
            needCheck: Boolean,
            ringInfo: RingInfo,
            function: ((Boolean) -> Unit)?,
        ) {
        }

        // A failure rather than an empty success, so callers can detect the fallback.
        override suspend fun requestCoupleUsers(uids: List<Long>, source: Long): Result2<Any?> =
            Result2.Failure(AABModuleNotInitError())

        override fun showRingProposal(info: RingInfo?, scene: InviteProposalScene) {}

        override suspend fun getIntimacyInfo(
            targetUid: Long,
            relationId: Int?,
            intimacyLevel: Int,
            upload: Boolean,
        ): Result2<ApiResponse<CoupleRelation>> = Result2.Failure(AABModuleNotInitError())

        override fun getIntimacyText(intimacyLevel: Int): String? = null

        override fun getIntimacyId(): Long? = null

        override suspend fun fetchIntimacyInfo(targetUid: Long): Result2<IntimacyRecord?> =
            Result2.Failure(AABModuleNotInitError())

        override fun getIntimacyLevel(level: Int): RingConfig? = null

        override fun getIntimacyDesc(level: Int, score: Int): String? = null

        // Unlike the other suspend calls, this returns an empty set instead of a failure, so an
        // empty result is ambiguous.
        override suspend fun fetchFriendIds(): Set<Long> = emptySet()

        override fun setIntimacyBlock(targetUid: Long, blockType: IntimacyBlockType) {
        }

        override fun getRingName(id: Int): String? = null

        override fun createFloatView(data: ItemData): BaseFloatView? = null

        override fun refreshCoupleState() {
        }
    }

    override fun sendProposal(info: RingInfo?, scene: InviteProposalScene) = getImpl().sendProposal(info, scene)

    override fun dismissProposal() {
        getImpl().dismissProposal()
    }

    override fun onProposalReceived(listener: CpRoomListener) {
        getImpl().onProposalReceived(listener)
    }

    override fun onInviteAccepted(listener: CpRoomListener) {
        getImpl().onInviteAccepted(listener)
    }

    override fun resetCoupleState() {
        getImpl().resetCoupleState()
    }

    override fun getCoupleUids() = getImpl().getCoupleUids()

    override fun isInCouple() = getImpl().isInCouple()

    override fun observeProposal(owner: o0O0ooO_2) = getImpl().observeProposal(owner)

    override fun observeCoupleState(owner: o0O0ooO_2) = getImpl().observeCoupleState(owner)

    override fun checkInviteCondition(
        scene: InviteProposalScene,
        needCheck: Boolean,
        ringInfo: RingInfo,
        function: ((Boolean) -> Unit)?,
    ) {
        // function is passed on as given, including null.
        getImpl().checkInviteCondition(scene, needCheck, ringInfo, function)
    }

    /**
     * The return type is inferred from the implementation's signature, Result2<Any?>.
     */
    override suspend fun requestCoupleUsers(uids: List<Long>, source: Long) =
        getImpl().requestCoupleUsers(uids, source)

    override fun showRingProposal(info: RingInfo?, scene: InviteProposalScene) {
        getImpl().showRingProposal(info, scene)
    }

    override suspend fun getIntimacyInfo(
        targetUid: Long,
        relationId: Int?,
        intimacyLevel: Int,
        upload: Boolean,
    ) = getImpl().getIntimacyInfo(targetUid, relationId, intimacyLevel, upload)

    override fun getIntimacyText(intimacyLevel: Int) = getImpl().getIntimacyText(intimacyLevel)

    override fun getIntimacyId() = getImpl().getIntimacyId()

    override suspend fun fetchIntimacyInfo(targetUid: Long) = getImpl().fetchIntimacyInfo(targetUid)

    override fun getIntimacyLevel(level: Int): RingConfig? = getImpl().getIntimacyLevel(level)

    override fun getIntimacyDesc(level: Int, score: Int): String? = getImpl().getIntimacyDesc(level, score)

    override suspend fun fetchFriendIds() = getImpl().fetchFriendIds()

    override fun setIntimacyBlock(targetUid: Long, blockType: IntimacyBlockType) {
        getImpl().setIntimacyBlock(targetUid, blockType)
    }

    override fun getRingName(id: Int): String? = getImpl().getRingName(id)

    override fun createFloatView(data: ItemData) = getImpl().createFloatView(data)

    override fun refreshCoupleState() {
        getImpl().refreshCoupleState()
    }
}
