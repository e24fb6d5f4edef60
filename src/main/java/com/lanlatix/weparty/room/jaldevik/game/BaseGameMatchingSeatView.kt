/*
 * Base seat for game matching. It registers game decors on the JaldeVikGameDecorIds layer list,
 * sizes itself from screen width, and passes match state on to each decor that is a
 * GameMatchStateListener. When another user who is not muted takes the seat, it asks
 * memberInfoListener for the current user's role. It turns matching on only for the owner or for
 * an admin with the kick-off-mic permission. A non-null index given to setMicIndex goes to
 * gameMatchingListener together with the seated uid.
 */
package com.lanlatix.weparty.room.jaldevik.game

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.data.AdminPermissionSetting
import com.lanlatix.weparty.room.datasource.local.RoomAdminPermissionSetting
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.DecorMarker
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.weparty.room.jaldevik.decor.MuteDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.GameAvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.GameMatchingRemoveUserDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.GameMatchStateListener
import com.lanlatix.weparty.room.jaldevik.decor.game.GameMicIndexListener
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.sdk.service.getRoomService
import app.game.callback.RemoveGameMatchingListener
import ui.metrics.Dimens

abstract class BaseGameMatchingSeatView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr), DecorMarker, GameMatchStateListener, GameMicIndexListener {

    /**
     * This receives remove requests from setMicIndex. While it is null, those requests are
     * dropped.
     */
    var gameMatchingListener: RemoveGameMatchingListener? = null

    /**
     * The state is only forwarded and not stored on this view. If getDecorsOf returns null,
     * nothing happens.
     */
    override fun setMatchState(isMatching: Boolean, micIndex: Int?) {
        getDecorsOf(GameMatchStateListener::class.java)?.forEach {
            it.setMatchState(isMatching, micIndex)
        }
    }

    /**
     * A null index is ignored. When jaldeVikInfo is null, the uid sent is 0.
     */
    override fun setMicIndex(micIndex: Int?) {
        if (micIndex != null) {
            gameMatchingListener?.onRemoveGameMatchingClick(micIndex, jaldeVikInfo?.micUid ?: 0)
        }
    }

    // Seat size follows the screen width, clamped between the min and max sizes.
    override fun getBaseSize(): Int {
        val screenWidth = DensityUtil.getScreenWidth().toFloat()
        // This is about 17.3% of the screen width. For example, a 1080 px screen gives 187.2.
        val maxWidth = screenWidth * 0.17333333f
        val minSize = Dimens.smallSize * scale
        val maxSize = Dimens.largeSize * scale
        // The min clamp is applied before the max clamp, so the max wins if minSize ever exceeds
        // maxSize. For example, with min 150 and max 180, the 187.2 candidate becomes 180, and
        // toInt truncates any fraction.
        val optimalSize = maxWidth.coerceAtLeast(minSize).coerceAtMost(maxSize)
        return optimalSize.toInt()
    }

    override fun createDynamicLayers(): DecorDynamicLayers {
        // This uses the game id list, not JaldeVikDecorIds, so game seats have their own layer
        // set.
        return DecorDynamicLayers(this, JaldeVikGameDecorIds.decorIds)
    }

    override fun initViews() {
        addDecorView(EmotionDecorView(dynamicLayers))
        addDecorView(AvatarFrameDecorView(dynamicLayers))
        addDecorView(GameAvatarFrameDecorView(dynamicLayers))
        addDecorView(MuteDecorView(dynamicLayers))
        addDecorView(SpeakingRippleDecorView(dynamicLayers))
        // This view is passed in as the remove-user decor's argument; the view is itself a
        // GameMicIndexListener.
        addDecorView(GameMatchingRemoveUserDecorView(dynamicLayers, this))
    }

    override fun reset() {
        super.reset()
        // Turns matching off with no mic index, so decors drop any index from an earlier seat.
        setMatchState(false, null)
    }

    override fun onSeatEmptied(oldSeatInfo: JaldeVikInfo?, seatInfo: JaldeVikInfo?) {
        super.onSeatEmptied(oldSeatInfo, seatInfo)
        // Matching turns off but the seat's index is kept. A null seatInfo gives a null index.
        setMatchState(false, seatInfo?.micIndex)
    }

    override fun onSeatTaken(oldSeatInfo: JaldeVikInfo?, seatInfo: JaldeVikInfo) {
        super.onSeatTaken(oldSeatInfo, seatInfo)
        val currentUid = ProfileModule.getCurrentUid()
        val micUid = seatInfo.micUid
        val isMicBlacked = getRoomService().memberController.isMemberMuted(micUid)
        // The role is only looked up for another user's seat whose occupant is not muted by the
        // member controller.
        if (currentUid != micUid && !isMicBlacked) {
            // Only the owner, or an admin allowed to kick off the mic, may remove another user.
            memberInfoListener?.getMemberRole(currentUid) { role ->
                if (role == MemberRoomRole.OWNER || (role == MemberRoomRole.ADMIN &&
                            RoomAdminPermissionSetting.hasPermission(AdminPermissionSetting.KICK_MIC_OFF))
                ) {
                    // This runs inside the role callback. If memberInfoListener is null or the
                    // role does not qualify, no state is set here, and the decors keep whatever
                    // state they held before.
                    setMatchState(true, seatInfo.micIndex)
                }
            }
        } else {
            // This covers the current user's own seat or a muted occupant. Matching is off, and
            // the seat's index is still passed.
            setMatchState(false, seatInfo.micIndex)
        }
    }
}
