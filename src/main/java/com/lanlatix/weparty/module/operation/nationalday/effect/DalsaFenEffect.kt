package com.lanlatix.weparty.module.operation.nationalday.effect

import android.content.Context
import android.util.AttributeSet
import app.effect.anim.EffectEntity
import app.room.notify.DalsaFenNotify

class DalsaFenEffect(
    override val path: String, val isMuted: Boolean, val notify: DalsaFenNotify
) : EffectEntity<DalsaFenEffectView>() {

    /**
     * Each effect builds a new DalsaFenEffectView. Only .svga or .mp4 paths play.
     */
    override fun createView(ctx: Context, attrs: AttributeSet?, defStyle: Int): DalsaFenEffectView {
        return DalsaFenEffectView(ctx, attrs, defStyle)
    }
}
