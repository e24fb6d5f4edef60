package com.lanlatix.weparty.effect

import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.effect.anim.AnimExtraConfig
import app.effect.anim.DynamicAnimLoader
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.PlayerListener

/**
 * A goods or medal preview that shows a picture or plays an effect (EffectPreviewView). A tap
 * opens the store's preview of the goods that [setURL]'s intent describes.
 */
interface EffectPlayer {

    fun replay()

    fun releaseViews()

    fun setURL(
        previewUrl: String,
        animType: EffectAnimType?,
        intent: Intent?,
        fragmentManager: FragmentManager?,
        animConfig: AnimExtraConfig,
        dynamicLoader: DynamicAnimLoader?,
        listener: PlayerListener?
    )

    fun setMedal(
        previewUrl: String,
        animType: EffectAnimType?,
        intent: Intent?,
        fragmentManager: FragmentManager?,
        isMute: Boolean,
        medalHeight: Int,
        medalWidth: Int,
        listener: PlayerListener?
    )

    fun setMedalViewConfig(medalViewConfig: PlayEndListener)

    /** Told when a medal's effect has played; [canPlay] says whether it may play again. */
    interface PlayEndListener {
        fun onPlayEnd()
        fun canPlay(): Boolean
    }

    companion object {
        /** Shows [url] on [player]: a picture, or an effect when [animType] or the url says so. */
        fun play(
            player: EffectPlayer,
            url: String?,
            animType: EffectAnimType? = null,
            extra: Intent? = null,
            fragmentManager: FragmentManager? = null,
            config: AnimExtraConfig = AnimExtraConfig(),
        ) {
            player.setURL(url.orEmpty(), animType, extra, fragmentManager, config, null, null)
        }

        @JvmName("playOn")
        fun EffectPlayer.play(
            url: String?,
            animType: EffectAnimType? = null,
            extra: Intent? = null,
            fragmentManager: FragmentManager? = null,
            config: AnimExtraConfig = AnimExtraConfig(),
        ) = play(this, url, animType, extra, fragmentManager, config)

        fun playAnim(
            player: EffectPlayer,
            url: String?,
            animType: EffectAnimType? = null,
            extra: Intent? = null,
            fragmentManager: FragmentManager? = null,
            config: AnimExtraConfig = AnimExtraConfig(),
        ) = play(player, url, animType, extra, fragmentManager, config)
    }
}
