/*
 * Describes one queued global headline animation carrying its notify. It builds a
 * GlobalHeadlineEffectView and attaches the click listener after construction. The priority string
 * serves as the id, and the play listener is exposed through an overriding getter. Being a plain
 * class, instances compare by identity.
 */
package app.headline.effect

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.headline.effect.GlobalHeadlineEffectView
import app.effect.anim.EffectEntity
import app.effect.anim.IdGenerator
import app.effect.listener.EffectListener
import app.room.notify.GlobalCalveTorNotify
import room.headline.HeadlineClickListener

class GlobalHeadlineEffectEntity(
    override val path: String,
    private val priority: String = IdGenerator.nextLastId(),
    val headlineNotify: GlobalCalveTorNotify,
    private val headlineOpListener: HeadlineClickListener? = null,
    private val playListener6: EffectListener? = null,
) :EffectEntity<GlobalHeadlineEffectView>(){
    override fun createView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): GlobalHeadlineEffectView {
        return GlobalHeadlineEffectView(context,attrs,defStyleAttr).apply {
            // The listener is assigned on the new view rather than passed to its constructor.
            this.headlineOpListener =this@GlobalHeadlineEffectEntity.headlineOpListener
        }
    }

    override val id: String get() = priority

    /**
     * Forwards the constructor's playListener6, which may be null.
     */
    override val playListener: EffectListener? get() = playListener6

}
