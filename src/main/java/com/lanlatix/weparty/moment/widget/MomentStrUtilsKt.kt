/*
 * Returns a new string in which each match of the first literal is swapped for the second.
 */
package com.lanlatix.weparty.moment.widget

//将特殊空格替换
fun replaceSpaces(str: String): String {
    return str.replace(" ", " ")
}
