/*
 * Gives member seats their own view type, with all PK seat behaviour inherited unchanged.
 */
package com.lanlatix.weparty.room.jaldevik.pk

import android.content.Context
import android.util.AttributeSet

class PKMemberSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PKSeatsView(context, attrs, defStyleAttr)
