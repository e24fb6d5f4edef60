/*
 * A Dot tagged "SignInDot" that shows HiddenDot(false) in its own coroutine scope once it is
 * constructed.
 */
package com.lanlatix.weparty.operation.teltevio.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.HiddenDot
import kotlinx.coroutines.launch

public class SignInDot(
    children: ArrayList<Dot> = arrayListOf(),
) : Dot(
    children = children,
    tag = "SignInDot"
) {
    init {
        launch {
            show(HiddenDot(false))
        }
    }
}
