/*
 * Builds a PK-mode mic seat from thirteen decors placed on the layers named by PKSeatDecorIds, and
 * passes PK team and MVP state on to those decors. Each relay looks up decors with getDecorsOf by
 * interface, so a decor reacts only if it implements that listener. Showing or hiding the MVP halo
 * always sets the MVP label the same way. When a seat is taken, the view asks pkListener whether
 * the new occupant is MVP. Emptying the seat or clearing the avatar hides the halo and label and
 * resets gender and couple styling.
 */
package com.lanlatix.weparty.room.jaldevik.pk

import android.content.Context
import android.util.AttributeSet
import app.game.callback.MvpChecker
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.room.data.JaldeVikInfo
import com.lanlatix.weparty.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers
import com.lanlatix.weparty.room.jaldevik.decor.AvatarDecorView
import com.lanlatix.weparty.room.jaldevik.decor.AvatarFrameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.CpEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.DecorateDataDecor
import com.lanlatix.weparty.room.jaldevik.decor.EmotionDecorView
import com.lanlatix.weparty.room.jaldevik.decor.IntimacyEffectDecorView
import com.lanlatix.weparty.room.jaldevik.decor.MuteDecorView
import com.lanlatix.weparty.room.jaldevik.decor.NameDecorView
import com.lanlatix.weparty.room.jaldevik.decor.SpeakingRippleDecorView
import com.lanlatix.weparty.room.jaldevik.decor.TrickGiftDecorView
import com.lanlatix.weparty.room.jaldevik.decor.game.giftfruit.GiftFruitGameWinDecorView
import com.lanlatix.weparty.room.jaldevik.decor.pk.PKHaloDecorView
import com.lanlatix.weparty.room.jaldevik.decor.pk.PKMVPHaloDecorView
import com.lanlatix.weparty.room.jaldevik.decor.pk.PKMVPHaloListener
import com.lanlatix.weparty.room.jaldevik.decor.pk.PKMVPLabelDecor
import com.lanlatix.weparty.room.jaldevik.decor.pk.PKMVPLabelListener
import com.lanlatix.weparty.room.jaldevik.decor.pk.PKTeamListener
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView

open class PKSeatsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDefaultSeatView(context, attrs, defStyleAttr), PKTeamListener, PKMVPLabelListener,
    PKMVPHaloListener {

    /**
     * Only onSeatTaken reads this, so while it is null a newly seated user never gets the MVP halo
     * or label.
     */
    var pkListener: MvpChecker? = null

    override fun createDynamicLayers(): DecorDynamicLayers {
        return DecorDynamicLayers(this, PKSeatDecorIds.decorIds)
    }

    override fun initViews() {
        addDecorView(EmotionDecorView(dynamicLayers))
        addDecorView(AvatarDecorView(dynamicLayers))
        addDecorView(AvatarFrameDecorView(dynamicLayers))
        addDecorView(MuteDecorView(dynamicLayers))
        addDecorView(SpeakingRippleDecorView(dynamicLayers))
        addDecorView(NameDecorView(dynamicLayers))
        addDecorView(PKHaloDecorView(dynamicLayers))
        addDecorView(PKMVPHaloDecorView(dynamicLayers))
        addDecorView(PKMVPLabelDecor(dynamicLayers))
        addDecorView(CpEffectDecorView(dynamicLayers))
        addDecorView(IntimacyEffectDecorView(dynamicLayers))
        addDecorView(TrickGiftDecorView(dynamicLayers))
        addDecorView(GiftFruitGameWinDecorView(dynamicLayers)) // 水果机装扮
    }

    /**
     * Decors show only when there is seat info and PKSeatsTemplate accepts its mic index as a PK
     * seat; null info hides them.
     */
    override fun isDecorVisible(info: JaldeVikInfo?): Boolean {
        if (info == null) return false
        return PKSeatsTemplate.isPkSeatAvailable(MicIndex.fromIndex(info.micIndex))
    }

    /**
     * The base emptying runs first, then the MVP halo, label, gender and couple styling are
     * cleared, so the next occupant starts without them.
     */
    override fun onSeatEmptied(info: JaldeVikInfo?, otherInfo: JaldeVikInfo?) {
        super.onSeatEmptied(info, otherInfo)
        setMvpHaloShown(false)
        setUserGender(null, null)
        setCoupleType(null)
    }

    /**
     * For example, if isMVP returns true for onSeatInfo.micUid, both halo and label show; if it
     * returns false, or pkListener is null, both are hidden.
     */
    override fun onSeatTaken(info: JaldeVikInfo?, onSeatInfo: JaldeVikInfo) {
        super.onSeatTaken(info, onSeatInfo)
        setMvpHaloShown(pkListener?.isMVP(onSeatInfo.micUid) ?: false)
    }

    /**
     * This does not call super. It performs only the same MVP, gender and couple reset that
     * onSeatEmptied adds after its base call.
     */
    override fun clearAvatar() {
        setMvpHaloShown(false)
        setUserGender(null, null)
        setCoupleType(null)
    }

    /**
     * The team goes to every PKTeamListener decor before any cached data is cleared. If
     * getDecorsOf returns null, the ?. skips that loop.
     */
    override fun updatePkTeam(team: PKTeam) {
        getDecorsOf(PKTeamListener::class.java)?.forEach {
            it.updatePkTeam(team)
        }
        // Reset the cached decorate data of the decors after a team change
        getDecorsOf(DecorateDataDecor::class.java)?.forEach {
            it.setDecorateData(null)
        }
    }

    /**
     * Setting the halo also drives the label, so the two stay in step. Calling setMvpLabelShown on
     * its own changes only the label.
     */
    override fun setMvpHaloShown(mvp: Boolean) {
        getDecorsOf(PKMVPHaloListener::class.java)?.forEach {
            it.setMvpHaloShown(mvp)
        }
        setMvpLabelShown(mvp)
    }

    override fun setMvpLabelShown(active: Boolean) {
        getDecorsOf(PKMVPLabelListener::class.java)?.forEach {
            it.setMvpLabelShown(active)
        }
    }
}
