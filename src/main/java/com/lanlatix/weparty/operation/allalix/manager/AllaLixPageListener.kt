package com.lanlatix.weparty.operation.allalix.manager

import com.lanlatix.weparty.operation.allalix.data.AllaLixPage
import com.lanlatix.weparty.operation.allalix.data.AllaLixPageStatus

/**
 * Told when a page of the red-packet flow starts or ends (the page is null when the flow data
 * named no known page).
 */
interface AllaLixPageListener {
    fun onPageStatusChanged(page: AllaLixPage?, status: AllaLixPageStatus?)
}
