package app.util.click

import android.view.View

/**
 * Replaces any listener already set, and every click also plays the button sound.
 */
fun View.setClickListener(click: (View) -> Unit) {
    setOnClickListener(SoundClickListener(click))
}
