/*
 * Seat view for game matching that takes all of its behaviour from BaseGameMatchingSeatView.
 * @JvmOverloads generates the constructors that XML inflation needs.
 */
package com.lanlatix.weparty.room.jaldevik.decor.game

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.weparty.room.jaldevik.game.BaseGameMatchingSeatView

class GameMatchingSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseGameMatchingSeatView(context, attrs, defStyleAttr) {

    override fun initViews() {
        super.initViews()
    }

}
