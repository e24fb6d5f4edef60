/*
 * Exposes couple features through one object that implements ICoupleService: proposals, couple
 * state, intimacy data, ring names and float views. Each call is handed to the service its impl
 * property returns. createImpl builds a fallback whose members do nothing or return null, false,
 * empty sets, or a Result2.Failure that wraps AABModuleNotInitError. Callers therefore get a
 * defined value and no exception. Forwarded suspend members stay suspend, so they must be called
 * from a coroutine.
 */
package com.lanlatix.weparty.module.couple

import androidx.lifecycle.ViewModelStoreOwner
import app.cp.room.CpRoomListener
import app.cp.room.CpRoomSource
import app.common.data.Result2
import app.common.net.ApiResponse
import app.option.ItemData
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.couple.data.CoupleRelation
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.couple.data.IntimacyRecord
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.module.couple.data.RingConfig
import com.lanlatix.weparty.couple.data.RingInfo
import couple.CpService

/**
 * Facade: each ICoupleService member here forwards to impl.
 */
object CoupleModule : BaseDynamicModule<ICoupleService>(ICoupleService::class), ICoupleService {

    /**
     * This is the name the module reports as its feature.
     */
    override val featureName: String get() = "couple"

    override fun createImpl(): ICoupleService = object : ICoupleService {
        // A null impl means the fallback leads on to no further service.
        override val impl: ICoupleService? get() = null
        override fun sendProposal(info: RingInfo?, scene: InviteProposalScene) {}
        override fun dismissProposal() {}
        override fun onProposalReceived(listener: CpRoomListener) {}

        override fun onInviteAccepted(listener: CpRoomListener) {}

        override fun resetCoupleState() {}

        // The fallback returns an empty set, which matches isInCouple returning false.
        override fun getCoupleUids(): Set<Long> = setOf()

        override fun isInCouple(): Boolean = false

        // The fallback returns null for both observers, so callers must handle a missing CpService
        // or CpRoomSource.
        override fun observeProposal(owner: ViewModelStoreOwner): CpService? = null

        override fun observeCoupleState(owner: ViewModelStoreOwner): CpRoomSource? = null

        // The fallback never invokes function, so a caller waiting on that callback gets no
        // answer.
        override fun checkInviteCondition(
            scene: InviteProposalScene,
            needCheck: Boolean,
            ringInfo: RingInfo,
            function: ((Boolean) -> Unit)?,
        ) {
        }

        // The fallback reports a failure value instead of throwing, so callers branch on Result2.
        override suspend fun requestCoupleUsers(uids: List<Long>, source: Long): Result2<Any> =
            Result2.Failure(AABModuleNotInitError())

        override fun showRingProposal(info: RingInfo?, scene: InviteProposalScene) {}

        // The fallback makes no request and returns the same not-initialized failure.
        override suspend fun getIntimacyInfo(
            uid: Long,
            type: Int?,
            status: Int,
            addRoomPlaying: Boolean,
        ): Result2<ApiResponse<CoupleRelation>> = Result2.Failure(AABModuleNotInitError())

        override fun getIntimacyText(intimacyLevel: Int): String? = null

        override fun getIntimacyId(): Long? = null

        override suspend fun fetchIntimacyInfo(targetUid: Long): Result2<IntimacyRecord> =
            Result2.Failure(AABModuleNotInitError())

        override fun getIntimacyLevel(level: Int): RingConfig? = null

        override fun getIntimacyDesc(level: Int, score: Int): String? = null

        // The fallback returns an empty set, not a failure, so the result reads like having no
        // friends.
        override suspend fun fetchFriendIds(): Set<Long> = emptySet()

        // In the fallback the block request is dropped.
        override fun setIntimacyBlock(targetUid: Long, blockType: IntimacyBlockType) {
        }

        override fun getRingName(id: Int): String? = null

        override fun createFloatView(data: ItemData): BaseFloatView? = null

        override fun refreshCoupleState() {
        }
    }

    /**
     * The expression body returns whatever impl returns, which is Unit here.
     */
    override fun sendProposal(info: RingInfo?, scene: InviteProposalScene) = impl.sendProposal(info, scene)

    override fun dismissProposal() {
        impl.dismissProposal()
    }

    override fun onProposalReceived(listener: CpRoomListener) {
        impl.onProposalReceived(listener)
    }

    override fun onInviteAccepted(listener: CpRoomListener) {
        impl.onInviteAccepted(listener)
    }

    override fun resetCoupleState() {
        impl.resetCoupleState()
    }

    override fun getCoupleUids() = impl.getCoupleUids()

    override fun isInCouple() = impl.isInCouple()

    override fun observeProposal(owner: ViewModelStoreOwner) = impl.observeProposal(owner)

    override fun observeCoupleState(owner: ViewModelStoreOwner) = impl.observeCoupleState(owner)

    override fun checkInviteCondition(
        scene: InviteProposalScene,
        needCheck: Boolean,
        ringInfo: RingInfo,
        function: ((Boolean) -> Unit)?,
    ) {
        // The callback is passed on unchanged, so whether it fires depends on impl.
        impl.checkInviteCondition(scene, needCheck, ringInfo, function)
    }

    /**
     * The return type is inferred from the implementation's signature, Result2<Any>.
     */
    override suspend fun requestCoupleUsers(uids: List<Long>, source: Long) =
        impl.requestCoupleUsers(uids, source)

    override fun showRingProposal(info: RingInfo?, scene: InviteProposalScene) {
        impl.showRingProposal(info, scene)
    }

    /**
     * The return type is inferred as Result2<ApiResponse<CoupleRelation>> from the implementation.
     */
    override suspend fun getIntimacyInfo(
        uid: Long,
        type: Int?,
        status: Int,
        addRoomPlaying: Boolean,
    ) = impl.getIntimacyInfo(uid, type, status, addRoomPlaying)

    override fun getIntimacyText(intimacyLevel: Int) = impl.getIntimacyText(intimacyLevel)

    override fun getIntimacyId() = impl.getIntimacyId()

    override suspend fun fetchIntimacyInfo(targetUid: Long) = impl.fetchIntimacyInfo(targetUid)

    /**
     * Null means no RingConfig for that level, as in the fallback.
     */
    override fun getIntimacyLevel(level: Int): RingConfig? = impl.getIntimacyLevel(level)

    override fun getIntimacyDesc(level: Int, score: Int): String? = impl.getIntimacyDesc(level, score)

    /**
     * This forwards the suspend call and returns impl's set as it is.
     */
    override suspend fun fetchFriendIds() = impl.fetchFriendIds()

    override fun setIntimacyBlock(targetUid: Long, blockType: IntimacyBlockType) {
        impl.setIntimacyBlock(targetUid, blockType)
    }

    override fun getRingName(id: Int): String? = impl.getRingName(id)

    /**
     * This returns impl's view, or null when impl creates none.
     */
    override fun createFloatView(data: ItemData) = impl.createFloatView(data)

    override fun refreshCoupleState() {
        impl.refreshCoupleState()
    }
}
