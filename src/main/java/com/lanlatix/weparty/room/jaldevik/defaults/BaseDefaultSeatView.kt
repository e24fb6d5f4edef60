/*
 * Renders one seat and keeps it in step with the seat data pushed into updateSeat. updateSeat
 * stores the new seat and then runs hooks in order: mic-status change, occupant change (which
 * splits into emptied or taken), and refresh of an occupied seat. After that it fires the caller's
 * callbacks. When a new occupant takes the seat, the view starts async fetches through
 * memberInfoListener, and each result is applied only if the same uid still holds the seat. Every
 * setter forwards its value to the attached decors of the matching type, and two flags let failed
 * fetches be retried on later updates.
 */
package com.lanlatix.weparty.room.jaldevik.defaults

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.UserRippledDecor
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.data.JaldeVikStatus
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo
import com.lanlatix.weparty.room.jaldevik.BaseSeatView
import com.lanlatix.weparty.room.jaldevik.JaldeVikDecorable
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecor
import com.lanlatix.weparty.room.jaldevik.decor.BackgroundDecor
import com.lanlatix.weparty.room.jaldevik.decor.CoupleDecor
import com.lanlatix.weparty.room.jaldevik.decor.DecorIntegerListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorRoleListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorStateListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorThemeListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorUserListener
import com.lanlatix.weparty.room.jaldevik.decor.DecorateDataDecor
import com.lanlatix.weparty.room.jaldevik.decor.DecorateInfoDecor
import com.lanlatix.weparty.room.jaldevik.decor.DiamondsDecor
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecor
import com.lanlatix.weparty.room.jaldevik.decor.GenderDecor
import com.lanlatix.weparty.room.jaldevik.decor.BriroNixDecor
import com.lanlatix.weparty.room.jaldevik.decor.SlotVisibilityDecor
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleListener
import com.lanlatix.weparty.room.jaldevik.decor.TrickGiftDecorListener
import com.lanlatix.weparty.room.jaldevik.decor.VisibilityDecor
import com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit.GiftFruitGameWinDecor
import ui.metrics.Dimens
import app.room.notify.RoomJaldeVikSVipEffectConfig
import emotion.data.SendEmotionNotify
import app.member.callback.MemberDataCallback
import app.common.data.Result2

/**
 * 麦位基础View
 */
abstract class BaseDefaultSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): BaseSeatView(context, attrs, defStyleAttr), JaldeVikDecorable {

    /**
     * The screen-width share is clamped to [scale × smallSize, scale × largeSize]. For example,
     * with scale 1 on a 1080 px wide screen, 1080 × 0.14666666 ≈ 158 px before clamping.
     */
    private val baseSize = (0.14666666f * DensityUtil.screenWidth()).coerceAtLeast(
        scale * Dimens.smallSize
    ).coerceAtMost(scale * Dimens.largeSize).toInt()

    /**
     * Set when the member-info fetch returns null, so the next onSeatInfoUpdated for the same
     * occupant asks again; cleared on a successful result and on every occupant change.
     */
    private var memberInfoEmpty = false // 成员信息是否为空或者获取失败
    /**
     * Set when the avatar-frame fetch returns Failure, so onSeatInfoUpdated retries it; a
     * hidden-decor early return in showAvatarFrame leaves it unchanged.
     */
    private var avatarFrameEmpty = false // 头像框是否为空或者获取失败

    /**
     * When this is null, every show* fetch is skipped and the seat keeps whatever state the
     * setters last gave it.
     */
    var memberInfoListener: MemberDataCallback? = null

    init {
        // baseSize is declared above this block, so it is already set here; with a 158 px base the
        // minimum height becomes (158 × 1.68).toInt() = 265 px.
        minHeight = (getBaseSize() * 1.68f).toInt()
    }

    override fun getBaseSize(): Int {
        return baseSize
    }

    /**
     * Gates the avatar frame: when it returns false, showAvatarFrame skips the fetch and
     * setDecorateData always forwards null.
     */
    open fun isDecorVisible(jaldeVikInfo: JaldeVikInfo?): Boolean {
        return true
    }

    @CallSuper
    override fun reset() {
        // Clearing jaldeVikInfo before the setters means late fetch callbacks compare their uid
        // against null and are dropped; setDecorateData(null) below also evaluates
        // isDecorVisible(null).
        super.reset()
        jaldeVikInfo = null
        setIntegerValue(null)
        setVisible2(false)
        setDecorateData(null)
        setSpeaking(false)
        setDiamonds(0)
        setBriroNixStatus(0, null)
        setRoomRole(null)
        playGift(null)
    }

    /**
     * jaldeVikInfo is assigned before any hook runs. Hooks and pending fetch callbacks therefore
     * compare against the new seat, and results for a user who has left are dropped.
     */
    open fun updateSeat(seatInfo: JaldeVikInfo?, onSeatChanged: ((JaldeVikInfo) -> Unit)?, onSeatEmptied: (() -> Unit)?) {
        // Captured before the overwrite because every hook and the callback logic below compare
        // the old and new seat.
        val oldDate = jaldeVikInfo
        jaldeVikInfo = seatInfo
        // Null-safe comparison: null to null never fires, while the first seat (old null) fires if
        // its status is non-null.
        if (oldDate?.micStatus != seatInfo?.micStatus) {
            onMicStatusChanged(oldDate, seatInfo)
        }
        // A null seatInfo reaches only the mic-status hook; the occupant hooks need a non-null
        // seat. The first seat after null always counts as an occupant change, even when it is
        // empty.
        if (seatInfo != null && (oldDate == null || oldDate.micUid != seatInfo.micUid)) {
            onSeatUserChanged(oldDate, seatInfo)
        }
        // Runs on every push for an occupied seat, including the one that just fired
        // onSeatUserChanged, so a fetch failure there is retried on the next push.
        if (seatInfo != null && !seatInfo.isSeatEmpty) {
            onSeatInfoUpdated(seatInfo)
        }

        val hadUser = oldDate != null && !oldDate.isSeatEmpty
        val hasUser = seatInfo != null && !seatInfo.isSeatEmpty
        // onSeatEmptied fires only on a user-to-empty transition. onSeatChanged fires when a user
        // appears, or when jaldeVikUid differs while a user remains or the seat stays empty.
        if (hadUser || !hasUser) {
            if (hadUser && !hasUser) {
                onSeatEmptied?.invoke()
            } else if (seatInfo != null && (oldDate == null || oldDate.micUid != seatInfo.micUid)) {
                onSeatChanged?.invoke(seatInfo)
            }
        } else if (seatInfo != null) {
            onSeatChanged?.invoke(seatInfo)
        }
    }

    /**
     * 座位所代表用户状态变更事件
     */
    @CallSuper
    open fun onMicStatusChanged(oldDate: JaldeVikInfo?, seatInfo: JaldeVikInfo?) {
        // mute is true only for the MUTE status; with a null seat both flags are false.
        setFlags(
            seatInfo?.micStatus == JaldeVikStatus.MUTE.status,
            seatInfo?.userMute ?: false
        )

        // Lock visibility is only touched for empty seats, so status changes on an occupied seat
        // leave it as it was.
        if (seatInfo != null && seatInfo.isSeatEmpty) {
            if (seatInfo.micStatus == JaldeVikStatus.LOCK.status) {
                setVisible2(true)
            } else {
                setVisible2(false)
            }
        }
    }

    /**
     * 座位所代表用户信息更新事件
     */
    @CallSuper
    open fun onSeatInfoUpdated(seatInfo: JaldeVikInfo) {
        // Only failed fetches are repeated; successful ones are not requested again for the same
        // occupant.
        if (memberInfoEmpty) {
            showMemberInfo(seatInfo)
        }
        if (avatarFrameEmpty) {
            showAvatarFrame(seatInfo.micUid)
        }
    }

    /**
     * 座位上的用户发生变化时的事件
     */
    @CallSuper
    open fun onSeatUserChanged(oldDate: JaldeVikInfo?, newSeatInfo: JaldeVikInfo) {
        // Both retry flags refer to the previous occupant, so they are cleared before the new
        // occupant's fetches start.
        memberInfoEmpty = false
        avatarFrameEmpty = false

        if (newSeatInfo.isSeatEmpty) {
            onSeatEmptied(oldDate, newSeatInfo)
        } else {
            onSeatTaken(oldDate, newSeatInfo)
        }
    }

    /**
     * 座位空闲时的事件
     */
    @CallSuper
    open fun onSeatEmptied(oldDate: JaldeVikInfo?, newSeatInfo: JaldeVikInfo?) {
        // Null counts as empty on either side.
        val oldSeatEmpty = oldDate == null || oldDate.isSeatEmpty
        val newSeatEmpty = newSeatInfo == null || newSeatInfo.isSeatEmpty
        // A full clear runs when either side had a user; for example, a user leaving clears
        // diamonds, role, decor and gift. When both sides are empty (an empty seat whose uid
        // changed), only the index and lock visibility are refreshed.
        if (!oldSeatEmpty || !newSeatEmpty) {
            setIntegerValue(newSeatInfo?.micIndex)
            setVisible2(newSeatInfo?.micStatus == JaldeVikStatus.LOCK.status)
            setDecorateData(null)
            setSpeaking(false)
            setDiamonds(0)
            setBriroNixStatus(0, null)
            setRoomRole(null)
            playGift(null)
        } else {
            setIntegerValue(newSeatInfo?.micIndex)
            setVisible2(newSeatInfo?.micStatus == JaldeVikStatus.LOCK.status)
        }
    }

    /**
     * 座位被占用或交换时的事件
     */
    @CallSuper
    open fun onSeatTaken(oldDate: JaldeVikInfo?, onSeatInfo: JaldeVikInfo) {
        // The previous occupant's avatar and frame are cleared first, so nothing stale shows while
        // the fetches below are in flight.
        setAvatarUrl("")
        setDecorateData(null)
        showMemberInfo(onSeatInfo)
        showAvatarFrame(onSeatInfo.micUid)
        showUserDiamonds(onSeatInfo.micUid)
        showUserBriroNixStatus(onSeatInfo.micUid)
        showMemberRole(onSeatInfo.micUid)
    }

    fun showMemberInfo(seatInfo: JaldeVikInfo) {
        val uid = seatInfo.micUid
        // Requests can finish in any order; each callback checks the current seat itself rather
        // than trusting call order.
        memberInfoListener?.getMemberInfo(uid) {
            // 座位上仍是同一用户时才更新
            val targetSead = jaldeVikInfo
            if (targetSead?.micUid == uid) {
                // A null result is treated as a failure: the avatar and user info are cleared and
                // the flag makes onSeatInfoUpdated retry.
                if (it == null) {
                    memberInfoEmpty = true
                    setAvatarUrl("")
                    setUserInfo(null)
                } else {
                    memberInfoEmpty = false
                    setAvatarUrl(it.url)
                    setUserInfo(it)
                }
            }
            // Runs outside the uid check; setUserRippleView ignores null results.
            setUserRippleView(it)
        }
    }

    fun showAvatarFrame(uid: Long) {
        // Hidden decor skips the network request entirely and clears the frame.
        if (!isDecorVisible(jaldeVikInfo)) {
            setDecorateData(null)
            return
        }
        memberInfoListener?.getAvatarFrame(uid) {
            // 座位上仍是同一用户时才更新
            val seatInfo = jaldeVikInfo
            if (seatInfo?.micUid == uid) {
                // Failure leaves the current decor as it is, which after onSeatTaken is null.
                when (it) {
                    is Result2.Success -> {
                        avatarFrameEmpty = false
                        setDecorateData(it.data)
                    }
                    is Result2.Failure -> {
                        avatarFrameEmpty = true
                    }
                }
            }
        }
    }

    fun showUserDiamonds(uid: Long) {
        // Same guard as the other fetches: a result for a uid that has left the seat is discarded.
        memberInfoListener?.getDiamonds(uid) {
            val jaldeVikInfo = this.jaldeVikInfo
            // 座位上仍是同一用户时才更新
            if (jaldeVikInfo != null && jaldeVikInfo.micUid == uid) {
                setDiamonds(it)
            }
        }
    }

    fun showUserBriroNixStatus(uid: Long) {
        // The uid is passed on with the status so the decor knows which user it belongs to.
        memberInfoListener?.getBriroNixStatus(uid) {
            val jaldeVikInfo = this.jaldeVikInfo
            // 座位上仍是同一用户时才更新
            if (jaldeVikInfo != null && jaldeVikInfo.micUid == uid) {
                setBriroNixStatus(uid, it)
            }
        }
    }

    fun showMemberRole(uid: Long) {
        // A null role from the callback clears the role, matching reset().
        memberInfoListener?.getMemberRole(uid) {
            val jaldeVikInfo = this.jaldeVikInfo
            // 座位上仍是同一用户时才更新
            if (jaldeVikInfo != null && jaldeVikInfo.micUid == uid) {
                setRoomRole(it)
            }
        }
    }

    private fun setUserRippleView(it: UserInfo?) {
        if (it != null) {
            // The ripple result is applied without a seat check. A Success whose data is not a
            // UserRippledDecor changes nothing.
            memberInfoListener?.getUserRipple(it.uid) { result ->
                when (result) {
                    is Result2.Success -> {
                        val decor = result.data
                        if (decor is UserRippledDecor) {
                            setRippleUrl(decor.url)
                        }
                    }
                    is Result2.Failure -> {
                        // Called with no argument, so the default value declared for setRippleUrl
                        // is used.
                        setRippleUrl()
                    }
                }
            }
        }
    }

    override fun setDiamonds(diamonds: Long) {
        // Like every setter below, this fans out to each attached decor of the given type; a null
        // result from getDecorsOf makes the call a no-op.
        getDecorsOf(DiamondsDecor::class.java)?.forEach { it.setDiamonds(diamonds) }
    }

    override fun setDiamondsDecorVisibility(visibility: Int) {
        getDecorsOf(DiamondsDecor::class.java)?.forEach { it.setDiamondsDecorVisibility(visibility) }
    }

    override fun setRippleUrl(url: String?) {
        // The same SpeakingRippleListener decors also receive setSpeaking, so both ripple image
        // and speaking state go to one set of decors.
        getDecorsOf(SpeakingRippleListener::class.java)?.forEach { it.setRippleUrl(url) }
    }

    override fun setBriroNixStatus(uid: Long, status: BriroNixStatus?) {
        getDecorsOf(BriroNixDecor::class.java)?.forEach { it.setBriroNixStatus(uid, status) }
    }

    override fun setRoomRole(role: MemberRoomRole?) {
        getDecorsOf(DecorRoleListener::class.java)?.forEach { it.setRoomRole(role) }
    }

    override fun setFlags(mute: Boolean, userMute: Boolean) {
        getDecorsOf(DecorStateListener::class.java)?.forEach { it.setFlags(mute, userMute) }
    }

    override fun setUserInfo(info: UserInfo?) {
        getDecorsOf(DecorUserListener::class.java)?.forEach { it.setUserInfo(info) }
    }

    override fun setUserGender(genderCode: Int?, genderEnum: Gender?) {
        getDecorsOf(GenderDecor::class.java)?.forEach { it.setUserGender(genderCode, genderEnum) }
    }

    override fun setSpeaking(isOpen: Boolean) {
        getDecorsOf(SpeakingRippleListener::class.java)?.forEach { it.setSpeaking(isOpen) }
    }

    override fun setCoupleType(type: CoupleType?) {
        getDecorsOf(CoupleDecor::class.java)?.forEach { it.setCoupleType(type) }
    }

    override fun playEmotion(notify: SendEmotionNotify, fromCreate: Boolean) {
        getDecorsOf(EmotionDecor::class.java)?.forEach { it.playEmotion(notify, fromCreate) }
    }

    override fun setAvatarEmptyResId(id: Int) {
        getDecorsOf(AvatarDecor::class.java)?.forEach { it.setAvatarEmptyResId(id) }
    }

    override fun setAvatarLockResId(id: Int) {
        getDecorsOf(AvatarDecor::class.java)?.forEach { it.setAvatarLockResId(id) }
    }

    override fun setAvatarUrl(url: String) {
        getDecorsOf(AvatarDecor::class.java)?.forEach { it.setAvatarUrl(url) }
    }

    override fun clearAvatar() {
        getDecorsOf(AvatarDecor::class.java)?.forEach { it.clearAvatar() }
    }

    override fun setAvatarOptions(options: RoomJaldeVikSVipEffectConfig?) {
        getDecorsOf(AvatarDecor::class.java)?.forEach { it.setAvatarOptions(options) }
    }

    /**
     * Public non-override entry that forwards the same options as setAvatarOptions.
     */
    fun applyAvatarOptions(options: RoomJaldeVikSVipEffectConfig?) {
        getDecorsOf(AvatarDecor::class.java)?.forEach { it.setAvatarOptions(options) }
    }

    override fun getAvatarView(): View? {
        // Returns the first non-null avatar view in decor order, or null if no AvatarDecor
        // provides one.
        getDecorsOf(AvatarDecor::class.java)?.forEach {
            val avatarView = it.getAvatarView()
            if (avatarView != null) return avatarView
        }
        return null
    }

    override fun setIntegerValue(value: Int?) {
        getDecorsOf(DecorIntegerListener::class.java)?.forEach { it.setIntegerValue(value) }
    }

    override fun setVisible2(show: Boolean) {
        getDecorsOf(VisibilityDecor::class.java)?.forEach { it.setVisible2(show) }
    }

    override fun applyDecorate(decorateType: Int, decorateInfo: RoomDecorateInfo?, tabId: Int) {
        getDecorsOf(DecorThemeListener::class.java)?.forEach {
            it.applyDecorate(decorateType, decorateInfo, tabId)
        }
    }

    override fun applyDecorate2(decorateType: Int, decorateInfo: RoomDecorateInfo?, tabId: Int) {
        getDecorsOf(DecorateInfoDecor::class.java)?.forEach {
            it.applyDecorate2(decorateType, decorateInfo, tabId)
        }
    }

    override fun playGift(giftInfo: GiftInfo?) {
        getDecorsOf(TrickGiftDecorListener::class.java)?.forEach { it.playGift(giftInfo) }
    }

    override fun setBgResource(bgResource: Int) {
        getDecorsOf(BackgroundDecor::class.java)?.forEach { it.setBgResource(bgResource) }
    }

    override fun setBgUrl(url: String) {
        getDecorsOf(BackgroundDecor::class.java)?.forEach { it.setBgUrl(url) }
    }

    /**
     * Every SlotVisibilityDecor is updated first; only the OWNER and SUPER_MIC slots then request
     * a new layout, and other slots change visibility without one.
     */
    override fun setSlotVisible(slot: Int, visible: Boolean) {
        getDecorsOf(SlotVisibilityDecor::class.java)?.forEach {
            it.setSlotVisible(slot, visible)
        }
        if (slot == MicIndex.OWNER.index || slot == MicIndex.SUPER_MIC.index) {
            requestLayout()
        }
    }

    override fun playGiftFruitGameWinEffect() {
        getDecorsOf(GiftFruitGameWinDecor::class.java)?.forEach {
            it.playGiftFruitGameWinEffect()
        }
    }

    override fun setDecorateData(decorate: DecorItem?) {
        // Checked on every call, so a frame delivered by a fetch is replaced with null while the
        // seat's decor is hidden.
        if (isDecorVisible(jaldeVikInfo)) {
            getDecorsOf(DecorateDataDecor::class.java)?.forEach { it.setDecorateData(decorate) }
        } else {
            getDecorsOf(DecorateDataDecor::class.java)?.forEach { it.setDecorateData(null) }
        }
    }

}
