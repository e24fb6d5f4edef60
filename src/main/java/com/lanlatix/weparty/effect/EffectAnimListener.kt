package com.lanlatix.weparty.effect

import com.tencent.qgame.animplayer.inter.IAnimListener

/**
 * The app's listener of a VAP animation (AnimView.setAnimListener): every callback is optional,
 * so a caller overrides only the ones it needs (e.g. onVideoComplete to hide the view).
 */
interface EffectAnimListener : IAnimListener
