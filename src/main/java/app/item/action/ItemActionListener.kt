/*
 * Music item tap callbacks, each a default no-op, so implementers override only the ones they
 * need.
 */
package app.item.action

import app.music.MusicItem

interface ItemActionListener {
    fun onPlayClick(item: MusicItem) {}
    fun onPauseClick(item: MusicItem) {}
    fun onAddClick(item: MusicItem) {}
    fun onRemoveClick(item: MusicItem) {}
}
