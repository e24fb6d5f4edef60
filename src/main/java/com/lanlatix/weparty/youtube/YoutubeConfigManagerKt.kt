/*
 * Lazily creates the single YoutubeConfigManager on first access and exposes it only as a
 * PlaybackController.
 */
package com.lanlatix.weparty.youtube

import app.player.PlaybackController

val youtubeConfigManager: PlaybackController by lazy { YoutubeConfigManager()}
