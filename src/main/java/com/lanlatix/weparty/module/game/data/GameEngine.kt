/*
 * Closed set of game engines: H5 carries a URL, Cocos an aspect ratio, and every variant reports a
 * fixed Tech tag.
 */
package com.lanlatix.weparty.module.game.data

sealed interface GameEngine {

    object UnknownGameEngine : GameEngine {
        override val tech: Tech = Tech.UNKNOWN
    }

    data class H5(val url: String, override val showDot: Boolean = false) : GameEngine {
        override val tech: Tech = Tech.H5
    }

    data class Cocos(val aspectRatio: Float, override val showDot: Boolean = false) : GameEngine {
        override val tech: Tech = Tech.COCOS
    }

    object BsGameEngine : GameEngine {
        override val tech: Tech = Tech.BS
    }

    val tech: Tech

    /**
     * False by default; only H5 and Cocos can set it, through their constructors.
     */
    val showDot: Boolean get() = false

    /** A game runs only on a known engine. */
    val isEnabled: Boolean get() = tech != Tech.UNKNOWN
}
