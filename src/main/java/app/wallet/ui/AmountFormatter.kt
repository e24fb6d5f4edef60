/*
 * Formats nullable amounts and currency codes for display, returning null for null input or any
 * thrown exception.
 */
package app.wallet.ui

import java.text.DecimalFormat
import java.util.Currency

object AmountFormatter {
    val decimalFormat = DecimalFormat("#,##0.00")
    val integerFormat = DecimalFormat("#,###")

    fun formatDecimal(amount: Float?): String? = amount?.let {
        runCatching { decimalFormat.format(it) }.getOrNull()
    }

    fun formatInteger(amount: Long?): String? = amount?.let {
        runCatching { integerFormat.format(it) }.getOrNull()
    }

    fun formatCompact(amount: Long?): String? = amount?.let {
        // Exact thousands are shortened, so 5000 gives "5K" and 0 gives "0K", while 5500 goes to
        // formatInteger and gives "5,500" under comma grouping.
        if (it % 1000 == 0L) {
            "${it / 1000}K"
        } else {
            formatInteger(it)
        }
    }

    /**
     * An empty code stops before lookup, and an unknown code makes Currency.getInstance throw,
     * which becomes null.
     */
    fun getCurrencySymbol(currencyCode: String?): String? = currencyCode?.takeIf { it.isNotEmpty() }?.let {
        runCatching {
            Currency.getInstance(it)?.symbol
        }.getOrNull()
    }
}
