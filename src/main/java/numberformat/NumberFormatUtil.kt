package numberformat

import java.util.Locale

/**
 * Numbers as shown to the user: grouped by thousands with commas (1234567 gives "1,234,567").
 */
object NumberFormatUtil {
    fun format(value: Long): String = String.format(Locale.US, "%,d", value)
}
