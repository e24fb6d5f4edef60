/*
 * Holds whether help is shown, plus personal and total help counts; toString labels it
 * ReqOfficeHelpData.
 */
package com.lanlatix.weparty.zalrirel.viewmodel

data class OfficeHelpData(val showHelp: Boolean, val myHelpNum: Int, val totalHelpNum: Int) {

    override fun toString(): String {
        return "ReqOfficeHelpData(showHelp=$showHelp, myHelpNum=$myHelpNum, totalHelpNum=$totalHelpNum)"
    }
}
