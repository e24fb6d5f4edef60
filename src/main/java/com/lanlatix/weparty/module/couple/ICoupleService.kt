/*
 * Declares the contract for the couple feature: reading, refreshing and resetting the current
 * user's couple state, fetching friend ids and intimacy data through suspend calls that return
 * Result2, showing, sending and dismissing ring proposals, mapping a ring level to its name, text,
 * description and RingConfig, and building a float view. It extends ChainedService with itself as
 * the type argument. Callers of observeCoupleState and observeProposal pass a ViewModelStoreOwner
 * and must handle a null result.
 */
package com.lanlatix.weparty.module.couple

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ChainedService
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.module.couple.data.CoupleRelation
import com.lanlatix.weparty.module.couple.data.IntimacyBlockType
import com.lanlatix.weparty.module.couple.data.IntimacyRecord
import com.lanlatix.weparty.module.couple.data.InviteProposalScene
import com.lanlatix.weparty.module.couple.data.RingConfig
import com.lanlatix.weparty.couple.data.RingInfo
import app.common.data.Result2
import couple.CpService
import app.common.net.ApiResponse
import app.option.ItemData
import app.cp.room.CpRoomListener
import app.cp.room.CpRoomSource

interface ICoupleService : ChainedService<ICoupleService>{
    /**
     * Not a suspend function, so it answers from whatever set the implementation already holds;
     * fetchFriendIds is the suspending way to get friend ids.
     */
    fun getCoupleUids(): Set<Long>

    suspend fun fetchFriendIds(): Set<Long>

    suspend fun fetchIntimacyInfo(uid: Long): Result2<IntimacyRecord>

    /**
     * Calling with only uid uses type 0, status 1 and addRoomPlaying false; type also accepts
     * null.
     */
    suspend fun getIntimacyInfo(uid: Long, type: Int? = 0, status: Int = 1, addRoomPlaying: Boolean = false): Result2<ApiResponse<CoupleRelation>>

    fun showRingProposal(data: RingInfo?, scene: InviteProposalScene)

    fun onProposalReceived(listener: CpRoomListener)

    fun onInviteAccepted(listener: CpRoomListener)

    fun isInCouple(): Boolean

    fun refreshCoupleState()

    fun resetCoupleState()

    fun observeCoupleState(owner: ViewModelStoreOwner) : CpRoomSource?

    suspend fun requestCoupleUsers(uids: List<Long>, source: Long): Result2<Any>

    fun observeProposal(owner: ViewModelStoreOwner) : CpService?

    fun getRingName(level: Int) : String?

    fun getIntimacyText(ringLevel: Int) : String?

    fun getIntimacyDesc(ringLevel: Int, type: Int) : String?

    fun getIntimacyLevel(ringLevel: Int) : RingConfig?

    fun getIntimacyId(): Long?

    fun checkInviteCondition(source: InviteProposalScene, isClickToast: Boolean, ringInfo: RingInfo, block: ((isReceived: Boolean) -> Unit)?)

    fun dismissProposal()

    /**
     * Takes a nullable RingInfo, as showRingProposal does, while checkInviteCondition requires a
     * non-null one.
     */
    fun sendProposal(ringInfo: RingInfo?, scene: InviteProposalScene)

    fun setIntimacyBlock(uid: Long, type: IntimacyBlockType)

    fun createFloatView(layoutParams: ItemData): BaseFloatView?
}
