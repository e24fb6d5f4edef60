/*
 * Draws one seat as a stack of decor views that all share the layer ids from EldeViaSeatIds. Calls
 * for mic index, status and rank go to every registered decor that implements the matching
 * interface. When a user takes the seat, the status comes from EldeViaModule's current game status
 * and config plus the user's userMicGameInfo, and that status also decides whether the remove
 * marker appears. Emptying or resetting the seat clears the avatar and rank and sets the status to
 * NONE.
 */
package com.lanlatix.weparty.room.jaldevik.eldevia

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.module.eldevia.EldeViaModule
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecor
import com.lanlatix.weparty.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.AvatarDecorView
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.EldeViaPrepareDecorView
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.EldeViaRankDecorView
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.EldeViaSeatStatus
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.EldeViaStatusDecor
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.MicIndexDecor
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.MicIndexDecorView
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.NameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.RankDecor
import com.lanlatix.weparty.room.jaldevik.decor.eldevia.SpeakingRippleDecorView
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView

class EldeViaSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr), MicIndexDecor,
    EldeViaStatusDecor, RankDecor {

    /**
     * The layer ids come from EldeViaSeatIds. Every decor added in initViews shares these dynamic
     * layers.
     */
    override fun createDynamicLayers(): DecorDynamicLayers = DecorDynamicLayers(this, EldeViaSeatIds.seatIds)

    /**
     * Eight decors share one dynamicLayers instance, and every later getDecorsOf lookup by
     * interface reaches the ones added here.
     */
    override fun initViews() {
        addDecorView(AvatarDecorView(dynamicLayers))
        addDecorView(AvatarFrameDecorView(dynamicLayers))
        addDecorView(NameDecorView(dynamicLayers))
        addDecorView(MicIndexDecorView(dynamicLayers))
        addDecorView(EmotionDecorView(dynamicLayers))
        addDecorView(SpeakingRippleDecorView(dynamicLayers))
        addDecorView(EldeViaPrepareDecorView(dynamicLayers))
        addDecorView(EldeViaRankDecorView(dynamicLayers))
    }

    override fun showMicIndex(micIndex: Int, showRemove: Boolean) {
        // If getDecorsOf returns null, nothing is called.
        getDecorsOf(MicIndexDecor::class.java)?.forEach { it.showMicIndex(micIndex, showRemove) }
    }

    override fun changeStatus(eldeViaSeatStatus: EldeViaSeatStatus) {
        getDecorsOf(EldeViaStatusDecor::class.java)?.forEach { it.changeStatus(eldeViaSeatStatus) }
    }

    override fun setRank(rank: Long?) {
        getDecorsOf(RankDecor::class.java)?.forEach { it.setRank(rank) }
    }

    override fun reset() {
        super.reset()
        getDecorsOf(AvatarDecor::class.java)?.forEach { it.clearAvatar() }
        getDecorsOf(RankDecor::class.java)?.forEach { it.setRank(null) }
        // Routed through changeStatus so that every EldeViaStatusDecor, not just one, receives
        // NONE.
        changeStatus(EldeViaSeatStatus.NONE)
    }

    override fun onSeatEmptied(oldSeatInfo: JaldeVikInfo?, newSeatInfo: JaldeVikInfo?) {
        super.onSeatEmptied(oldSeatInfo, newSeatInfo)
        getDecorsOf(AvatarDecor::class.java)?.forEach { it.clearAvatar() }
        getDecorsOf(RankDecor::class.java)?.forEach { it.setRank(null) }
        // These are the same clearing steps as reset, so an emptied seat shows no avatar, rank or
        // status left from the previous occupant.
        changeStatus(EldeViaSeatStatus.NONE)
    }

    override fun onSeatTaken(oldSeatInfo: JaldeVikInfo?, onSeatInfo: JaldeVikInfo) {
        super.onSeatTaken(oldSeatInfo, onSeatInfo)
        // Read at the moment the seat is taken, so this method does not apply a later change in
        // game status or config.
        val gameStatus = EldeViaModule.getGameStatus()
        val eldeViaConfig = EldeViaModule.getConfig()
        val status = EldeViaSeatStatus.getStatusBy(gameStatus, eldeViaConfig, onSeatInfo.userMicGameInfo)
        // For example, status OUT gives showRemove true and the index decors get (micIndex, true);
        // any other status passes false.
        val showRemove = status == EldeViaSeatStatus.OUT
        showMicIndex(onSeatInfo.micIndex, showRemove)
        changeStatus(status)
    }
}
