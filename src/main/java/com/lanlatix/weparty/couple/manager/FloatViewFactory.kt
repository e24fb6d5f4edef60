/*
 * Creates a new FloatView instance every time it is invoked.
 */
package com.lanlatix.weparty.couple.manager

import floatview.FloatView

object FloatViewFactory : () -> FloatView{

    override fun invoke(): FloatView {
        return FloatView()
    }
}
