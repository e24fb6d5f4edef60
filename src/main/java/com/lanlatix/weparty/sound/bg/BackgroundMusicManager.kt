/*
 * Starts and stops the looping background music as the app and its activities change state.
 * Lifecycle callbacks lead either to playBackgroundMusic or to stopBackgroundMusic.
 * playBackgroundMusic is gated by shouldPlayBackgroundMusic: no music on login and phone account
 * screens, or while RoomModule reports a positive owner uid. Playback goes through
 * App.instance.soundPlayer, keyed by the background music sound name.
 */
package com.lanlatix.weparty.sound.bg

import android.annotation.SuppressLint
import android.app.Activity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.ActivityLifecycleObserver
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.sound.data.Sound

class BackgroundMusicManager : BackgroundMusicHandler, ActivityLifecycleObserver {

    override fun onAppForeground() {
        super.onAppForeground()
        playBackgroundMusic()
    }

    override fun onAppBackground() {
        super.onAppBackground()
        // Leaving the foreground stops the music rather than pausing it.
        resetBackgroundMusic()
    }

    fun resetBackgroundMusic() {
        stopBackgroundMusic()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        val clsName = activity::class.java.name
        // Every resumed activity decides again: excluded screens stop the music, and all others
        // try to play it.
        if (noBGMActivities.contains(clsName)) {
            resetBackgroundMusic()
        } else {
            playBackgroundMusic(activity)
        }
    }

    override fun playBackgroundMusic(c: Activity?) {
        if (shouldPlayBackgroundMusic(c)) {
            // A track that is already playing is resumed rather than started again.
            if (App.instance.soundPlayer.isPlaying(Sound.BACKGROUND_MUSIC.soundName)) {
                App.instance.soundPlayer.resume(Sound.BACKGROUND_MUSIC.soundName)
            } else {
                App.instance.soundPlayer.playSound(Sound.BACKGROUND_MUSIC.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1)
            }
        }
    }

    fun shouldPlayBackgroundMusic(c: Activity?): Boolean {
        // Falls back to the current activity when none is passed; if there is neither, only the
        // room check applies.
        val activity = c ?: AppUtil.currentActivity()
        if (activity != null && noBGMActivities.contains(activity::class.java.name)) {
            return false
        }
        val ownerUid = RoomModule.ownerUid
        // Music plays only when the owner uid is null, zero or negative; for example, ownerUid 42
        // returns false.
        return ownerUid == null || ownerUid <= 0
    }

    fun stopBackgroundMusic() {
        App.instance.soundPlayer.stop(Sound.BACKGROUND_MUSIC.soundName)
    }

    companion object {
        // Login and phone account pages play no background music
        private val noBGMActivities by lazy {
            // Built once on first use; routes that Router cannot resolve are left out of the set.
            val set = HashSet<String>()
            (Router.getRouteClass("/login")?.name)?.let { set.add(it) }
            Router.getRouteClass("/account/phone/input")?.name?.let { set.add(it) }
            Router.getRouteClass("/account/phone/login")?.name?.let { set.add(it) }
            Router.getRouteClass("/account/phone/verify_code")?.name?.let { set.add(it) }
            Router.getRouteClass("/account/phone/set_password")?.name?.let { set.add(it) }
            return@lazy set
        }
    }
}
