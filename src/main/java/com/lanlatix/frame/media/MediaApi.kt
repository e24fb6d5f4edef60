/*
 * Joins music playback, the RTC engine and sound effects into one media interface.
 */
package com.lanlatix.frame.media

interface MediaApi : MusicPlayer, MediaEngine, SoundEffectPlayer
