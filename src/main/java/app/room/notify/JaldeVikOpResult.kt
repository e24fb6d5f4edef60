/*
 * Pairs a MicOperate and a MicIndex with a uid and a Result2<Any>. Each constructor argument is
 * exposed as a read-only property under a longer name, and equality, hash and text form cover all
 * four.
 */
package app.room.notify

import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.room.sdk.data.MicIndex
import app.common.data.Result2

class JaldeVikOpResult(op: MicOperate, index: MicIndex, uid: Long, rlt: Result2<Any>) {
    val operate = op
    val index = index
    val uid = uid
    val result: Result2<Any> = rlt

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JaldeVikOpResult) return false
        return operate == other.operate && index == other.index && uid == other.uid && result == other.result
    }
    override fun hashCode(): Int = operate.hashCode().times(31).plus(index.hashCode()).times(31).plus(uid.hashCode()).times(31).plus(result.hashCode())
    override fun toString(): String = "JaldeVikOpResult(op=$operate, index=$index, uid=$uid, rlt=$result)"
}
