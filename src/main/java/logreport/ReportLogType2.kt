/*
 * Sealed hierarchy of APM, notify and user log kinds to report, each wrapping a type object and
 * building a key from that object's type field. Equality and hashing go by content, so equal
 * instances match as set members or map keys. A notify log also compares its ReportLogNotify, a
 * data class with value equality.
 */
package logreport

import com.lanlatix.frame.log.data.APMLogType
import com.lanlatix.frame.log.data.NotifyLogType
import com.lanlatix.frame.log.data.UserLogType

//日志类型
sealed class ReportLogType2 {
    /**
     * The family prefix keeps keys apart when inner type values coincide; for example, a type
     * value of 1 gives apm_1 for APM and user_1 for user logs.
     */
    abstract val key: String // 类型标识
    //APM
    class ApmLog(val type: APMLogType) : ReportLogType2() {
        override val key: String
            get() = "apm_${type.type}" // 格式 apm_<type>

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApmLog) return false
            // Equality depends only on type, so two ApmLog wrapping equal types are equal.
            return type == other.type
        }

        override fun hashCode(): Int {
            return type.hashCode()
        }

        override fun toString(): String {
            return "APM(type=$type)"
        }
    }
    //通知
    class NotifyLog(val type: NotifyLogType, val notify: ReportLogNotify?) : ReportLogType2() {
        override val key: String
            get() = "notify_${type.type}" // 格式 notify_<type>

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotifyLog) return false
            if (type != other.type) return false
            // Uses data-class equality on ReportLogNotify, so a null notify differs from any
            // non-null one with the same type.
            if (notify != other.notify) return false
            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            // A null notify contributes 0, which keeps hashCode consistent with equals.
            result = 31 * result + (notify?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Notify(type=$type, notify=$notify)"
        }
    }

    //用户
    class UserLog(val type: UserLogType) : ReportLogType2() {
        override val key: String
            get() = "user_${type.type}"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserLog) return false
            // Like ApmLog, two UserLog are equal exactly when their types are equal.
            return type == other.type
        }

        override fun hashCode(): Int {
            return type.hashCode()
        }

        override fun toString(): String {
            return "User(type=$type)"
        }
    }
}
