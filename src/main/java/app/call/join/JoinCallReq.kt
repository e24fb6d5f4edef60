/*
 * Request body naming the room to join and where the join came from.
 */
package app.call.join

import com.lanlatix.weparty.module.call.data.JoinCallFrom

data class JoinCallReq(
    val roomId: Long,
    val from: JoinCallFrom,
)
