package com.lanlatix.weparty.ludo.data

/**
 * Sealed, so a when over the rank results is exhaustive only while every subclass is listed in it.
 */
sealed class LudoRankResult
