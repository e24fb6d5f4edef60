/*
 * Sign-out statistics report whose action the caller supplies, with a button property.
 */
package app.signout

import com.lanlatix.frame.statistics.BaseReporter
import com.lanlatix.frame.statistics.StatAction

class SignOutEvent(override val action: StatAction) : BaseReporter("sign_out") {
    /**
     * 点击按钮
     */
    val button = Property2("btn")
}
