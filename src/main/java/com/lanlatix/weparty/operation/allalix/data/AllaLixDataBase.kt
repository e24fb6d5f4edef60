/*
 * Open, empty base type for list items compared by RedEnvelopeDiffCallback.
 */
package com.lanlatix.weparty.operation.allalix.data

open class AllaLixDataBase
