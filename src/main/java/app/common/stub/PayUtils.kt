package app.common.stub

import com.lanlatix.frame.statistics.StatAction
import com.lanlatix.weparty.wallet.stat.PayStatEvent

import java.util.regex.Pattern

// Returns the part after "_" of the first "pid_<digits>" match, or null when there is none.
fun extractPid(string: String?): String? {
    string ?: return null
    // Because \d* allows zero digits, input holding just "pid_" matches and returns an empty
    // string, not null.
    val pattern = Pattern.compile("pid_\\d*")
    val matcher = pattern.matcher(string)
    if (matcher.find()) {
        val matchedString = matcher.group(0)
        matchedString?.let {
            // A match always begins with "pid_", so the first "_" is that one; "x_pid_42a" yields
            // "42".
            val startIndex = matchedString.indexOf("_")
            return matchedString.substring(startIndex + 1)
        }
    }
    return null
}

// Maps a pay platform code to its statistics pay type.
fun toPayType(payPlatform: String?): StatAction? {
    // Codes must match exactly and case-sensitively; a null or unknown code gives null.
    return when (payPlatform) {
        "A34" -> PayStatEvent.Type.VISA
        "A44" -> PayStatEvent.Type.KNET
        "A46" -> PayStatEvent.Type.BENEFIT
        "A47" -> PayStatEvent.Type.FAWRY
        "MADA" -> PayStatEvent.Type.MADA
        else -> null
    }
}
