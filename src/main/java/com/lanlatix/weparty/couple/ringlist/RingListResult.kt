/*
 * Output of RingListContract, where ringInfo is null when no ring was returned.
 */
package com.lanlatix.weparty.couple.ringlist

import com.lanlatix.weparty.couple.data.RingInfo

data class RingListResult(val ringInfo:RingInfo?)
