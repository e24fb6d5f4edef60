/*
 * A ServerError carrying the game-gold-coin-not-enough string, which is read whenever an instance
 * is constructed.
 */
package com.lanlatix.weparty.module.wallet.data

import app.common.data.ServerError
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

class GameCoinNotSufficientError : ServerError(ResourceUtil.getString(R.string.wallet_game_gold_coin_not_enough))
