/*
 * A stateless singleton RocketViewItem with no data, shared by every use.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

object EmptyRocketItem : RocketViewItem()
