/*
 * Forwards a wedding-start choice model straight to the manager's handleWeddingStart.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.couple.data.ChoiceModel

fun CoupleManager.coupleWeddingStartNotifyOnNotify(data: ChoiceModel){
    handleWeddingStart(data)
}
