/*
 * A click listener wrapper that plays the button sound and then runs the supplied click action.
 */
package app.util.click

import android.view.View
import com.lanlatix.weparty.module.sound.data.Sound
import com.lanlatix.weparty.sound.manager.soundManager

class SoundClickListener(@JvmField val click: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        soundManager().playSound(Sound.BUTTON)
        click.invoke(v)
    }
}
