package com.lanlatix.weparty.module.gift.data

/**
 * A customized gift's review state, as the server's status code.
 */
enum class GiftStatus(val status: Int) {
    IN_REVIEW(0),
    APPROVED(1),
    APPROVAL_REJECT(2),
    OFFLINE(3);

    companion object {
        /** Null for a code no state has. */
        fun of(status: Int?): GiftStatus? = entries.find { it.status == status }
    }
}
