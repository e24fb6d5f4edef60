/*
 * Describes one playable effect: its source path and a factory for its typed view, with loop,
 * mute, listener, id and timeout defaults that subclasses may replace.
 */
package app.effect.anim

import android.content.Context
import android.util.AttributeSet
import app.effect.listener.EffectListener
import com.lanlatix.frame.effect.view.AnimView2

abstract class EffectEntity<V : AnimView2> {
    abstract val path: String
    abstract fun createView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): V

    open val loop: Int = 0
    open val mute: Boolean = false
    open val playListener: EffectListener? = null
    open val id: String = IdGenerator.nextLastId()
    open val timeoutMs: Long = 15000L
}
