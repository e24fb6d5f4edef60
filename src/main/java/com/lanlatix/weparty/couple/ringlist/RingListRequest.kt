/*
 * Input for RingListContract: the ring to preview, which may be null.
 */
package com.lanlatix.weparty.couple.ringlist

import com.lanlatix.weparty.couple.data.RingInfo

data class RingListRequest(val ringInfo: RingInfo?)
