/*
 * Sealed base for rank results, so a when over its subclasses can be exhaustive.
 */
package com.lanlatix.weparty.uno.data

sealed class RankResult
