/*
 * Wraps one sensitive word record as a row item for the adapter.
 */
package app.sensitiveword

import com.lanlatix.weparty.module.setting.data.SensitiveWordData

data class SensitiveWordItem(val data: SensitiveWordData)
