/*
 * Holds a secret string and turns text into its encrypted String form.
 */
package com.lanlatix.frame.network

interface StringCodec {

    val secret: String
    fun encrypt(text: String): String
}
