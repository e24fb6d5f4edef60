/*
 * A sealed base for the rocket list items, so when-expressions over it can be exhaustive.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

sealed class RocketViewItem
