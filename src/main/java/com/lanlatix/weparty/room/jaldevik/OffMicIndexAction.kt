/*
 * Appends its fixed mic index to the shared list on each call.
 */
package com.lanlatix.weparty.room.jaldevik

class OffMicIndexAction(
    private val offMicList: MutableList<Int>,
    private val micIndex: Int
): () -> Unit {
        override fun invoke() {
            offMicList.add(micIndex)
        }
}
