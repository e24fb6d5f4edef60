/*
 * Function object that builds a new FloatView each time it is invoked.
 */
package com.lanlatix.weparty.level.manager

import floatview.FloatView

object FloatViewFactory : () -> FloatView {
    override fun invoke(): FloatView {
        return FloatView()
    }
}
