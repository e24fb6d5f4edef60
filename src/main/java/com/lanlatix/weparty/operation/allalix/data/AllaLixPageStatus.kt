/*
 * Two states, START and END, for a flow page.
 */
package com.lanlatix.weparty.operation.allalix.data

enum class AllaLixPageStatus {
    START,
    END,
}
